/*
 * Listens for cancellation of a FriendTribeHomeActivity dialog and takes no action when it is
 * cancelled.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class FriendTribeHomeCancelListener implements DialogInterface.OnCancelListener {

	final FriendTribeHomeActivity activity;

	FriendTribeHomeCancelListener(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}

}
