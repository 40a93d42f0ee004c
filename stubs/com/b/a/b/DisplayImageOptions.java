// Stand-in for the image loader's display options (Universal Image Loader's DisplayImageOptions
// under an obfuscated name); it holds the real Universal Image Loader 1.9.5 options.
package com.b.a.b;

public class DisplayImageOptions {

	final com.nostra13.universalimageloader.core.DisplayImageOptions real;

	DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions real) {
		this.real = real;
	}
}
