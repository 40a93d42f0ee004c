/*
 * Cancel listener for a dialog on the image-posting screen; onCancel is empty, so cancelling runs
 * no extra work.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class GrowUpSendImgCancelListener implements DialogInterface.OnCancelListener {
	final GrowUpSendImgActivity activity;

	GrowUpSendImgCancelListener(GrowUpSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
