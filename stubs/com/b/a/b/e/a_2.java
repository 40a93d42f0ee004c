// Stand-in for the image loader's image target interface (Universal Image Loader's ImageAware under
// an obfuscated name).
package com.b.a.b.e;

import android.graphics.drawable.Drawable;

public interface a_2 {
	void a(Drawable drawable);
}
