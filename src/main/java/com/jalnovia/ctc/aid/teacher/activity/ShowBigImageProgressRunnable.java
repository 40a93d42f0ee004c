/*
 * Sets the progress dialog text to the prefix followed by the percent; with percent 42, the
 * message is the prefix then "42%".
 */
package com.jalnovia.ctc.aid.teacher.activity;

final class ShowBigImageProgressRunnable implements Runnable {
	private final int percent;
	private final String prefix;
	final ShowBigImageDownloadCallback callback;

	ShowBigImageProgressRunnable(ShowBigImageDownloadCallback showBigImageDownloadCallback, String prefix, int percent) {
		this.callback = showBigImageDownloadCallback;
		this.prefix = prefix;
		this.percent = percent;
	}

	@Override
	public final void run() {
		this.callback.activity.progressDialog.setMessage(this.prefix + this.percent + "%");
	}
}
