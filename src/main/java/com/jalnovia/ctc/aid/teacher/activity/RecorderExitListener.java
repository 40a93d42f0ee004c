/*
 * Closes the video recorder activity when its dialog button is pressed; neither the dialog nor the
 * button index is inspected.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class RecorderExitListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	RecorderExitListener(RecorderVideoActivity recorderVideoActivity) {
		this.activity = recorderVideoActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
