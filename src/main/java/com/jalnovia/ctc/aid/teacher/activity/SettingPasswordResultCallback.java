/*
 * Handles the reply to a password change. It always dismisses the progress dialog; success then
 * shows a toast and closes the screen, while failure shows a toast and stays.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class SettingPasswordResultCallback extends ResultCallback {
	final SettingPasswordActivity activity;
	private final ProgressDialog progressDialog;

	SettingPasswordResultCallback(SettingPasswordActivity settingPasswordActivity, ProgressDialog progressDialog) {
		this.activity = settingPasswordActivity;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final void onResult(int actionResult, Object result) {
		this.progressDialog.dismiss();
		// Success needs actionResult 1 and a non-null result.
		if (actionResult == 1 && result != null) {
			ToastUtil.show("修改成功");
			this.activity.finish();
		} else {
			ToastUtil.show("修改失败");
		}
	}
}
