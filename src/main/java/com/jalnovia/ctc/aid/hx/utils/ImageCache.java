/*
 * Process-wide bitmap cache created on first use; getInstance is synchronized, so only one
 * instance is ever made.
 */
package com.jalnovia.ctc.aid.hx.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片的内存缓存，以本地路径为键，最多占用八分之一的可用内存。
 */
public final class ImageCache {
	private static ImageCache instance;
	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		// The budget is in bytes. With a 64 MB heap limit, the cache holds about 8 MB of pixels
		// before it evicts the least recently used entry.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Bytes per row times rows, in the same unit as the budget.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public final Bitmap put(String key, Bitmap bitmap) {
		// Returns the bitmap this key held before, or null.
		return cache.put(key, bitmap);
	}

	public final Bitmap get(String key) {
		return cache.get(key);
	}
}
