/*
 * Static-only helper that logs in again with the login name and password kept in App. The listener
 * runs only when the login result has state 1 and non-null info, and it is never told of a
 * failure.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.app.Activity;

import com.jalnovia.ctc.aid.teacher.App;

/**
 * 会话失效时用保存的帐号密码重新登录
 * <p>
 * @ClassName: LoginHelper
 */
public final class LoginHelper {

	private LoginHelper() {
	}

	/**
	 * 重新登录，成功后调用listener.onComplete()
	 */
	public static void ensureLoggedIn(Activity activity, final OnFinishListener listener) {
		new LoginRequest().login(App.getLoginName(), App.getPwd(), new ResultCallback() {
			@Override
			protected void onResult(int state, Object info) {
				if (state == 1 && info != null && listener != null) {
					listener.onComplete();
				}
			}
		});
	}
}
