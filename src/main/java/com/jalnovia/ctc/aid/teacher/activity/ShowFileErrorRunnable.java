/*
 * Handles a failed file download on the UI thread by removing any partial local file, telling the
 * user and closing the screen.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.Toast;

import com.jalnovia.ctc.aid.teacher.R;

final class ShowFileErrorRunnable implements Runnable {
	private final String message;
	final ShowFileDownloadCallback callback;

	ShowFileErrorRunnable(ShowFileDownloadCallback showFileDownloadCallback, String message) {
		this.callback = showFileDownloadCallback;
		this.message = message;
	}

	@Override
	public final void run() {
		// The null, exists and isFile checks let delete run only on an actual file, never on a
		// folder or a missing path.
		if (this.callback.task.activity.localFile != null && this.callback.task.activity.localFile.exists() && this.callback.task.activity.localFile.isFile()) {
			this.callback.task.activity.localFile.delete();
		}
		// The download error text is appended to the message,
		// and the screen then closes.
		Toast.makeText(this.callback.task.activity, this.callback.task.activity.getResources().getString(R.string.Failed_to_download_file) + this.message, Toast.LENGTH_SHORT)
				.show();
		this.callback.task.activity.finish();
	}
}
