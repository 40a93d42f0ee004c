/*
 * Handles the app server's login reply. A success starts the chat server login with the stored IM
 * id and password, opens MainActivity and closes the login screen. A failure runs onLoginFailed
 * and shows a toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class LoginResultCallback extends ResultCallback {
	private final ProgressDialog progressDialog;

	LoginResultCallback(LoginActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	final LoginActivity activity;

	@Override
	protected final void onResult(int resultCode, Object object) {

		// The progress dialog is closed first, so it goes away on both outcomes.
		progressDialog.dismiss();
		// Success needs code 1 and a non-null object; anything else is a failure.
		if (1 == resultCode && object != null) {
			App.debugEnabled = true;

			// 服务器请求成功，登录聊天服务器
			String uuid = App.getInstance().getUserEntity().getImUuId();
			String pwd = App.getInstance().getPwd();
			LoginActivity.loginChatServer(activity, uuid, pwd);
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			return;
		} else {
			// 登陆服务器失败
			LoginActivity.onLoginFailed(activity);
			ToastUtil.show("登陆服务器失败!");
		}
	}
}
