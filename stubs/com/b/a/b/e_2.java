// Stand-in for the image loader's display options builder (Universal Image Loader's
// DisplayImageOptions.Builder under an obfuscated name); hands every call on to the real 1.9.5 one.
package com.b.a.b;

import android.graphics.Bitmap;

import com.b.a.b.a.ImageScaleType;

public class e_2 {

	private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder real =
			new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

	/** 内存缓存 */
	public e_2 a(boolean cacheInMemory) {
		real.cacheInMemory(cacheInMemory);
		return this;
	}

	/** 磁盘缓存 */
	public e_2 b(boolean cacheOnDisk) {
		real.cacheOnDisk(cacheOnDisk);
		return this;
	}

	/** 按EXIF信息旋转 */
	public e_2 c() {
		real.considerExifParams(true);
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		real.bitmapConfig(config);
		return this;
	}

	public e_2 a(ImageScaleType scaleType) {
		real.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	/** 加载中显示的图片 */
	public e_2 a(int drawableRes) {
		real.showImageOnLoading(drawableRes);
		return this;
	}

	public DisplayImageOptions d() {
		return new DisplayImageOptions(real.build());
	}
}
