/*
 * Signs in with a username and password and shows a progress dialog while LoginRequest runs.
 * LoginResultCallback receives the result and the dialog. The static helpers let the callbacks
 * start the chat login and react to a failure. Each field has a clear icon whose visibility is
 * managed by its text watcher. Taps on the scroll view and layout changes go to their own
 * listeners.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.LoginRequest;
import com.easemob.chat.EMChatManager;

/**
 * 登录：用户名、密码(各带清除图标)，登录服务器成功后登录聊天服务器并进入首页
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	EditText usernameInput;
	EditText passwordInput;

	/**
	 * 登录聊天服务器
	 */
	static void loginChatServer(LoginActivity activity, String imUuId, String pwd) {
		// The chat SDK reports the outcome to ChatLoginCallback, which holds this activity.
		EMChatManager.getInstance().login(imUuId, pwd, new ChatLoginCallback(activity));
	}

	/**
	 * 登录失败：清空密码，等待重新输入。聊天SDK的线程也会调用，故转到UI线程
	 */
	static void onLoginFailed(final LoginActivity activity) {
		// Clearing the password touches a view, so it must run on the UI thread whichever thread
		// calls this.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.passwordInput.setText("");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		ImageView usernameClear = (ImageView) findViewById(R.id.login_username_clear);
		ImageView passwordClear = (ImageView) findViewById(R.id.login_password_clear);
		usernameInput.addTextChangedListener(new LoginUsernameWatcher(this, usernameClear));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this, passwordClear));
		usernameClear.setOnClickListener(this);
		passwordClear.setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);

		ScrollView scrollView = (ScrollView) findViewById(R.id.login_scroll);
		scrollView.setOnClickListener(new LoginClickListener(this));
		// The layout listener receives the scroll view, so it can react to layout changes such as
		// the keyboard opening.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(this, scrollView));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_username_clear:
			usernameInput.setText("");
			break;
		case R.id.login_password_clear:
			passwordInput.setText("");
			break;
		case R.id.login_btn:
			// A new dialog is made on every tap, and LoginResultCallback gets this instance to
			// dismiss.
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new LoginCancelListener(this));
			progressDialog.setMessage(getResources().getString(R.string.progress_text_login));
			progressDialog.show();
			// Called after show(), because the dialog sets up its own layout when it is first
			// shown and would replace a layout set earlier.
			progressDialog.setContentView(R.layout.loading_progressdialog);
			// The username is trimmed but the password is sent exactly as typed.
			new LoginRequest().login(usernameInput.getText().toString().trim(),
					passwordInput.getText().toString(), new LoginResultCallback(this, progressDialog));
			break;
		}
	}
}
