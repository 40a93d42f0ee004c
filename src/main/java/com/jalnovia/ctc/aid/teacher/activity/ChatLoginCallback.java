package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Result of the chat server login. Success work moves to the UI thread, and failure runs the same
 * onLoginFailed step as a failed server login.
 */
final class ChatLoginCallback implements EMCallBack {
	final LoginActivity activity;

	ChatLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(int code, String message) {
		LoginActivity.onLoginFailed(activity);
		Log.d("login", "登陆聊天服务器失败！");
	}

	@Override
	public final void onProgress(int progress, String status) {

	}

	@Override
	public final void onSuccess() {

		// 加载所有组和会话
		activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
	}

}
