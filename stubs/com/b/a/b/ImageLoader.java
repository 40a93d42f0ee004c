// Stand-in for the image loader's entry class (Universal Image Loader's ImageLoader under an
// obfuscated name); every call is handed on to the real Universal Image Loader 1.9.5.
package com.b.a.b;

import android.widget.ImageView;

public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	/** 单例 */
	public static ImageLoader a() {
		return INSTANCE;
	}

	private static com.nostra13.universalimageloader.core.ImageLoader real() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	/** 用配置初始化 */
	public void a(g_2 configuration) {
		real().init(configuration.real);
	}

	/** 显示图片（默认选项） */
	public void a(String uri, ImageView imageView) {
		real().displayImage(uri, imageView);
	}

	/** 显示图片 */
	public void a(String uri, ImageView imageView, DisplayImageOptions options) {
		real().displayImage(uri, imageView, options.real);
	}

	/** 取消该视图上未完成的加载 */
	public void a(ImageView imageView) {
		real().cancelDisplayTask(imageView);
	}
}
