// Stand-in for the image loader's bitmap displayer interface (Universal Image Loader's
// BitmapDisplayer under an obfuscated name).
package com.b.a.b.c;

import android.graphics.Bitmap;

public interface a_2 {
	void a(Bitmap bitmap, com.b.a.b.e.a_2 imageAware);
}
