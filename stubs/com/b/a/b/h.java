// Stand-in for the image loader's configuration builder (Universal Image Loader's
// ImageLoaderConfiguration.Builder under an obfuscated name); hands every call on to the real 1.9.5
// one. The no-argument settings b, c and a are read as the library's usual ones.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class h {

	private final ImageLoaderConfiguration.Builder real;

	public h(Context context) {
		real = new ImageLoaderConfiguration.Builder(context);
	}

	/** 线程优先级 */
	public h b() {
		real.threadPriority(Thread.NORM_PRIORITY - 2);
		return this;
	}

	/** 内存中同一图片只缓存一种尺寸 */
	public h c() {
		real.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** 磁盘缓存文件名生成器 */
	public h a(final com.b.a.a.a.b.a_2 generator) {
		real.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator() {
			@Override
			public String generate(String imageUri) {
				return generator.a(imageUri);
			}
		});
		return this;
	}

	/** 任务处理顺序 */
	public h a(com.b.a.b.a.h order) {
		real.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	/**
	 * 一项无参设置，不改变磁盘缓存：1.9.5 限制容量的磁盘缓存只收 [a-z0-9_-] 的键，而本应用的键是图片文件名
	 * (带扩展名)，所以磁盘缓存保持不限容量的那种
	 */
	public h d() {
		return this;
	}

	/** 调试日志 */
	public h a() {
		real.writeDebugLogs();
		return this;
	}

	/** 默认显示选项 */
	public h a(DisplayImageOptions options) {
		real.defaultDisplayImageOptions(options.real);
		return this;
	}

	public g_2 e() {
		return new g_2(real.build());
	}
}
