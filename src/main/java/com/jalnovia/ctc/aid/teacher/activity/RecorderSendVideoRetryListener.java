/*
 * Retry button handler that closes the dialog and calls sendVideo(null) again, the same call
 * RecorderSendVideoListener makes.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class RecorderSendVideoRetryListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	RecorderSendVideoRetryListener(RecorderVideoActivity recorderVideoActivity) {
		this.activity = recorderVideoActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.sendVideo(null);
	}
}
