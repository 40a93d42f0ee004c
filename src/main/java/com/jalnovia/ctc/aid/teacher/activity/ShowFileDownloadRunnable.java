/*
 * Starts a download for a chat file message. A new HttpFileManager bound to the chat storage URL
 * fetches the body's remote URL into its local URL and reports to a ShowFileDownloadCallback that
 * wraps this task.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class ShowFileDownloadRunnable implements Runnable {
	private final FileMessageBody body;
	private final Map headers;
	final ShowNormalFileActivity activity;

	ShowFileDownloadRunnable(ShowNormalFileActivity showNormalFileActivity, FileMessageBody fileMessageBody, Map map) {
		this.activity = showNormalFileActivity;
		this.body = fileMessageBody;
		this.headers = map;
	}

	@Override
	public final void run() {
		// Passing this task to the callback lets the UI runnables reach the activity through
		// task.activity.
		new HttpFileManager(this.activity, EMChatConfig.getInstance().getStorageUrl()).downloadFile(this.body.getRemoteUrl(), this.body.getLocalUrl(), this.headers,
				new ShowFileDownloadCallback(this));
	}
}
