/*
 * Restarts the camera preview from a dialog button. It opens the camera if none is held, binds it
 * to the activity's surface, starts the preview and notifies the activity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

import com.easemob.util.EMLog;

import java.io.IOException;

final class RecorderPreviewListener implements DialogInterface.OnClickListener {
	final RecorderVideoActivity activity;

	RecorderPreviewListener(RecorderVideoActivity recorderVideoActivity) {
		this.activity = recorderVideoActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.activity.camera == null) {
			this.activity.openCamera();
		}
		try {
			this.activity.camera.setPreviewDisplay(this.activity.surfaceHolder);
			this.activity.camera.startPreview();
			this.activity.onPreviewStarted();
		} catch (IOException e) {
			EMLog.e("video", "start preview fail " + e.getMessage());
		}
	}
}
