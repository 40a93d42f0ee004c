/*
 * Dialog button handler that dismisses the dialog first and then asks the activity to send the
 * video, passing null as the argument.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class RecorderSendVideoListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	RecorderSendVideoListener(RecorderVideoActivity recorderVideoActivity) {
		this.activity = recorderVideoActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.sendVideo(null);
	}
}
