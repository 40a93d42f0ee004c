// Stand-in for the image loader's configuration (Universal Image Loader's ImageLoaderConfiguration
// under an obfuscated name); it holds the real Universal Image Loader 1.9.5 configuration.
package com.b.a.b;

public class g_2 {

	final com.nostra13.universalimageloader.core.ImageLoaderConfiguration real;

	g_2(com.nostra13.universalimageloader.core.ImageLoaderConfiguration real) {
		this.real = real;
	}
}
