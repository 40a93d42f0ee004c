/*
 * Receives upload progress messages and forwards them to the screen's progress dialog, but only
 * while that dialog exists and is showing.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Handler;
import android.os.Message;

final class GrowUpSendImgHandler extends Handler {
	final GrowUpSendImgActivity activity;

	GrowUpSendImgHandler(GrowUpSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 处理进度条
		int max = msg.arg1;
		// arg1 carries the total and arg2 the amount done, so a sender must fill both, e.g.
		// arg1=10, arg2=4.
		int progress = msg.arg2;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.updateProgress(progress, max);
		}
	}
}
