/*
 * Routes file download events to the UI thread. Errors, progress and completion each get their own
 * runnable, which reaches the activity through the stored task.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.cloud.CloudOperationCallback;

final class ShowFileDownloadCallback implements CloudOperationCallback {
	final ShowFileDownloadRunnable task;

	ShowFileDownloadCallback(ShowFileDownloadRunnable showFileDownloadRunnable) {
		this.task = showFileDownloadRunnable;
	}

	@Override
	public final void onError(String msg) {
		this.task.activity.runOnUiThread(new ShowFileErrorRunnable(this, msg));
	}

	@Override
	public final void onProgress(int progress) {
		this.task.activity.runOnUiThread(new ShowFileProgressRunnable(this, progress));
	}

	@Override
	public final void onSuccess(String result) {
		this.task.activity.runOnUiThread(new ShowFileOpenRunnable(this));
	}
}
