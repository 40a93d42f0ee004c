/*
 * Shows a download failure on screen by closing the progress dialog and putting the activity's
 * default image into the image view.
 */
package com.jalnovia.ctc.aid.teacher.activity;

final class ShowBigImageErrorRunnable implements Runnable {
	final ShowBigImageDownloadCallback callback;

	ShowBigImageErrorRunnable(ShowBigImageDownloadCallback showBigImageDownloadCallback) {
		this.callback = showBigImageDownloadCallback;
	}

	@Override
	public final void run() {
		this.callback.activity.progressDialog.dismiss();
		this.callback.activity.imageView.setImageResource(this.callback.activity.defaultImageResId);
	}
}
