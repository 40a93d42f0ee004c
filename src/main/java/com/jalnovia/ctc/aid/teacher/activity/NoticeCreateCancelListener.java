/*
 * Cancel listener for a dialog on the notice create screen; onCancel is empty, so cancelling only
 * closes the dialog itself.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class NoticeCreateCancelListener implements DialogInterface.OnCancelListener {
	final NoticeCreateActivity activity;

	NoticeCreateCancelListener(NoticeCreateActivity noticeCreateActivity) {
		this.activity = noticeCreateActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
