// Stand-in for the image loader's ImageView target (Universal Image Loader's ImageViewAware under an
// obfuscated name); hands on to the real 1.9.5 ImageViewAware.
package com.b.a.b.e;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b_2 implements a_2 {

	private final ImageViewAware real;

	public b_2(ImageView imageView) {
		real = new ImageViewAware(imageView);
	}

	@Override
	public void a(Drawable drawable) {
		real.setImageDrawable(drawable);
	}
}
