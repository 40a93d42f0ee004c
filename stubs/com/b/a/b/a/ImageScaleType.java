// Stand-in for the image loader's scale types (Universal Image Loader's ImageScaleType under an
// obfuscated package); each constant maps by name onto the real 1.9.5 enum.
package com.b.a.b.a;

public enum ImageScaleType {
	EXACTLY
}
