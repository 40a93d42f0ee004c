/*
 * Result handler for sending an attendance note from CaldroidTxtActivity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

/**
 * 考勤说明发送结果：关闭对话框，成功时提示并关闭页面，失败时提示并留在页面。
 */
final class CaldroidSendCallback extends ResultCallback {
	final CaldroidTxtActivity activity;
	private final ProgressDialog progressDialog;

	CaldroidSendCallback(CaldroidTxtActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final void onResult(int actionResult, Object result) {
		// The dialog is dismissed before either outcome.
		this.progressDialog.dismiss();
		// Only actionResult 1 with a non-null result counts as success; any other code, or a null
		// result, shows the failure toast.
		if (actionResult == 1 && result != null) {
			ToastUtil.show(R.string.attendance_send_success);
			this.activity.finish();
		} else {
			ToastUtil.show(R.string.attendance_send_failed);
		}
	}
}
