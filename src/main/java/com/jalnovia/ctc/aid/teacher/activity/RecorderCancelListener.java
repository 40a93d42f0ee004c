/*
 * Dialog button handler that closes the video recorder screen whichever button triggered it; the
 * which argument is ignored.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class RecorderCancelListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	RecorderCancelListener(RecorderVideoActivity recorderVideoActivity) {
		this.activity = recorderVideoActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
