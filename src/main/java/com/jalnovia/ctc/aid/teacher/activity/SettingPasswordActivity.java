/*
 * Password-change screen that checks three trimmed inputs locally before sending any request. The
 * checks run in order and stop at the first failure with a toast: each field must be non-empty,
 * the old password must equal the one App holds, the new password must be at least 5 characters,
 * and the confirmation must match. One PasswordUpdateRequest is created lazily and reused. A click
 * while it is running is ignored, and onDestroy cancels it.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.PasswordUpdateRequest;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.analytics.agent.PageTracker;

/**
 * 修改密码
 */
public class SettingPasswordActivity extends Activity implements View.OnClickListener {
	EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;//原密码输入，新密码输入和确认密码输入
	PasswordUpdateRequest passwordManager; //密码修改类对象
	
	public void back(View view){
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password_btn:
			String oldPassword = oldPasswordInput.getText().toString().trim();
			String newPassword = newPasswordInput.getText().toString().trim();
			String confirmPassword = confirmPasswordInput.getText().toString().trim();

			if (TextUtils.isEmpty(oldPassword)) {// 判断输入密码文本框是否为空
				ToastUtil.show("请输入旧密码");
				break;
			}
			if (TextUtils.isEmpty(newPassword)) {// 判断新密码文本框是否为空
				ToastUtil.show("请输入新密码");
				break;
			}
			if (TextUtils.isEmpty(confirmPassword)) {// 判断确认密码文本框是否为空
				ToastUtil.show("请再次输入新密码");
				break;
			}
			
			// The old password is compared with App.getPwd() on the device; no request is made
			// until every check here passes.
			if(!oldPassword.equals(App.getPwd())){
				ToastUtil.show("旧密码不正确,请重新输入");
				break;
			}else if(newPassword.length()<5){
				ToastUtil.show("新密码长度应大于4位");
				break;
			}else if(!newPassword.equals(confirmPassword)){
				ToastUtil.show("两次输入的新密码不相同,请重新输入");
				break;
			}
			
			if (passwordManager == null) {
				passwordManager = new PasswordUpdateRequest();
			}
			// Guards against a repeated tap: while a request is in flight the click returns before
			// another dialog is shown.
			if(passwordManager.isRunning()){// 如果密码修改请求在进行中,直接返回
				return ;
			}
			// A new dialog is made for each request and passed to the result callback together
			// with this activity.
			ProgressDialog progressDialog = new ProgressDialog(SettingPasswordActivity.this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new SettingPasswordCancelListener(this));
			progressDialog.setMessage(getResources().getString(R.string.progress_text_loading));
			progressDialog.show();
			progressDialog.setContentView(R.layout.loading_progressdialog);
			// At this point confirmPassword equals newPassword, so sending either gives the same
			// value.
			passwordManager.updatePassword(confirmPassword, new SettingPasswordResultCallback(this, progressDialog));// 发起密码更新请求并处理结果
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_password);
		((TextView)findViewById(R.id.includer_text)).setText(R.string.updatepassword);
		findViewById(R.id.update_password_btn).setOnClickListener(this);
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending request so its callback is not left pointing at a destroyed
		// activity.
		if(passwordManager != null){
			passwordManager.cancel();
			passwordManager = null;
		}
	}
}
