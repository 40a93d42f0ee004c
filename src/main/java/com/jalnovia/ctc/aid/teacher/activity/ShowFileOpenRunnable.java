/*
 * Hands the downloaded local file to FileUtils.openFile and then closes the download screen.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.util.FileUtils;

final class ShowFileOpenRunnable implements Runnable {
	final ShowFileDownloadCallback callback;

	ShowFileOpenRunnable(ShowFileDownloadCallback showFileDownloadCallback) {
		this.callback = showFileDownloadCallback;
	}

	@Override
	public final void run() {
		FileUtils.openFile(this.callback.task.activity.localFile, this.callback.task.activity);
		this.callback.task.activity.finish();
	}
}
