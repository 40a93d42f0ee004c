/*
 * Displays the downloaded image. It decodes the file scaled to the screen, shows it or the default
 * image, caches a good bitmap, and dismisses the progress dialog.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.DisplayMetrics;

import com.jalnovia.ctc.aid.hx.utils.ImageCache;
import com.easemob.util.ImageUtils;

final class ShowBigImageUpdateRunnable implements Runnable {
	final ShowBigImageDownloadCallback callback;

	ShowBigImageUpdateRunnable(ShowBigImageDownloadCallback showBigImageDownloadCallback) {
		this.callback = showBigImageDownloadCallback;
	}

	@Override
	public final void run() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.callback.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		// The screen's pixel width and height, for example 1080 by 1920, are the target size
		// passed to the decoder.
		this.callback.activity.bitmap = ImageUtils.decodeScaleImage(this.callback.activity.localPath, screenWidth, screenHeight);
		// A null bitmap means decoding failed, so the default image is shown and nothing is
		// cached.
		if (this.callback.activity.bitmap == null) {
			this.callback.activity.imageView.setImageResource(this.callback.activity.defaultImageResId);
		} else {
			this.callback.activity.imageView.setImageBitmap(this.callback.activity.bitmap);
			ImageCache.getInstance().put(this.callback.activity.localPath, this.callback.activity.bitmap);
			ShowBigImage.onImageLoaded(this.callback.activity);
		}
		// The dialog is dismissed on both paths, with a guard against a null dialog.
		if (this.callback.activity.progressDialog != null) {
			this.callback.activity.progressDialog.dismiss();
		}
	}
}
