/*
 * Forwards progress messages to the activity's sending dialog. arg1 holds the progress value and
 * arg2 the pIdx index. An update is dropped unless the dialog exists and is showing.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Handler;
import android.os.Message;

final class FriendTribeHandler extends Handler {

	final FriendTribeHomeActivity activity;

	FriendTribeHandler(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int progress = msg.arg1;
		int pIdx = msg.arg2;
		if (activity.sendingDialog != null && activity.sendingDialog.isShowing()) {
			activity.sendingDialog.updateProgress(pIdx, progress);
		}
	}

}
