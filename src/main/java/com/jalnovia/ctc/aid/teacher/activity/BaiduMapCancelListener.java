/*
 * Reacts to a dialog being cancelled. It hides the activity's progress dialog if that is still
 * visible, logs the cancellation and closes the activity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;
import android.util.Log;

final class BaiduMapCancelListener implements DialogInterface.OnCancelListener {
	final BaiduMapActivity activity;

	BaiduMapCancelListener(BaiduMapActivity baiduMapActivity) {
		this.activity = baiduMapActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// The isShowing check skips dismissing a dialog that is already gone.
		if (this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		Log.d("map", "cancel retrieve location");
		this.activity.finish();
	}
}
