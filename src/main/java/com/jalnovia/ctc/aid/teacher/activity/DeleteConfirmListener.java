/*
 * Runs when the delete dialog is confirmed and asks FriendTribeHomeActivity to delete the message
 * bound when that dialog was shown.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.widget.OnConfirmListener;

final class DeleteConfirmListener implements OnConfirmListener {

	final CircleMessageActionListener owner;
	private final CircleMessage msg;

	DeleteConfirmListener(CircleMessageActionListener owner, CircleMessage msg) {
		this.owner = owner;
		this.msg = msg;
	}

	@Override
	public final void onConfirm() {
		owner.activity.deleteMessage(msg);
	}

}
