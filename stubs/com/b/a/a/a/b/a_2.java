// Stand-in for the image loader's disk cache file name generator interface (Universal Image
// Loader's FileNameGenerator under an obfuscated name).
package com.b.a.a.a.b;

public interface a_2 {
	String a(String imageUri);
}
