/*
 * Ends the create-notice flow after the remote reply. The progress dialog is closed in both cases;
 * success then shows a toast and closes the screen, while failure shows a toast and keeps the
 * screen open.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class NoticeCreateResultCallback extends ResultCallback {
	final NoticeCreateActivity activity;
	private final ProgressDialog progressDialog;

	NoticeCreateResultCallback(NoticeCreateActivity noticeCreateActivity, ProgressDialog progressDialog) {
		this.activity = noticeCreateActivity;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final void onResult(int actionResult, Object result) {
		this.progressDialog.dismiss();
		// Success needs both actionResult 1 and a non-null result; if either check fails, it
		// counts as an error.
		if (actionResult == 1 && result != null) {
			ToastUtil.show(R.string.create_notice_success);
			this.activity.finish();
		} else {
			ToastUtil.show(R.string.create_notice_failed);
		}
	}
}
