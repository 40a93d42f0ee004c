/*
 * Loads square video thumbnails off the main thread. loadImage tags the view with a path-and-size
 * key and answers from ImageCache when it can. Otherwise it queues a task on a two-thread pool
 * that waits while work is paused, builds and scales the thumbnail, caches it and posts it back to
 * the main thread. The tag lets a recycled view ignore results meant for an earlier file.
 */
package com.jalnovia.ctc.aid.hx.video.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.hx.utils.ImageCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程里取视频缩略图，缩成 imageSize 见方后放进 ImageView；结果缓存在 ImageCache 里。
 * 暂停时（如网格快速滑动）后台线程等待，恢复后继续。
 */
public final class ImageFetcher {
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Object pauseLock = new Object();
	/**
	 * Guarded by pauseLock; setPauseWork(false) wakes every waiting task.
	 */
	private boolean pauseWork = false;
	private int imageSize;

	public ImageFetcher(int imageSize) {
		this.imageSize = imageSize;
	}

	public final void setImageSize(int size) {
		imageSize = size;
	}

	public final void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	/**
	 * 加载视频文件 path 的缩略图；视图被复用给别的文件后，旧结果不再显示。
	 */
	public final void loadImage(final String path, final ImageView imageView) {
		// The size is part of the key, so thumbnails of one file at 100 and at 200 are cached
		// separately.
		final String key = path + "#" + imageSize;
		imageView.setTag(key);
		Bitmap cached = ImageCache.getInstance().get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Captured now so that a later setImageSize cannot change a task already keyed with this
		// size.
		final int size = imageSize;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (pauseLock) {
					while (pauseWork) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							// An interrupted wait drops the task without loading anything.
							return;
						}
					}
				}
				Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
				if (thumb == null) {
					return;
				}
				// A size of zero or less keeps the thumbnail unscaled.
				final Bitmap bitmap = size > 0 ? ThumbnailUtils.extractThumbnail(thumb, size, size) : thumb;
				ImageCache.getInstance().put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only a view still tagged with this key shows the bitmap; the cache keeps
						// it either way.
						if (key.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
