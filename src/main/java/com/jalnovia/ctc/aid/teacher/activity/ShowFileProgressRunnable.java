package com.jalnovia.ctc.aid.teacher.activity;

/**
 * Copies one download progress value onto the activity's progress bar, on the UI thread where
 * ShowFileDownloadCallback posts it.
 */
final class ShowFileProgressRunnable implements Runnable {
	private final int progress;
	final ShowFileDownloadCallback callback;

	ShowFileProgressRunnable(ShowFileDownloadCallback showFileDownloadCallback, int progress) {
		this.callback = showFileDownloadCallback;
		this.progress = progress;
	}

	@Override
	public final void run() {
		this.callback.task.activity.progressBar.setProgress(this.progress);
	}
}
