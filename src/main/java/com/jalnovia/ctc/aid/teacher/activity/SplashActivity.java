/*
 * Launch screen that decides where to go every time it resumes. On first run it opens the intro
 * pager. Otherwise, if the network is available, it reads the saved login name and password: when
 * either is empty it opens the login screen, and when both are present it logs in with them behind
 * a modal progress dialog and hands the result to a callback. loginChatServer signs in to the chat
 * service with a callback that receives this activity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.LoginRequest;
import com.jalnovia.ctc.aid.teacher.util.ScreenDensity;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.easemob.chat.EMChatManager;
import com.analytics.agent.PageTracker;

public class SplashActivity extends Activity {
	private String username, password;
	
	/**
	 * 登录聊天服务器
	 */
	void loginChatServer(String user, String pwd){
		EMChatManager.getInstance().login(user, pwd, new SplashChatLoginCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ScreenDensity.init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Ends the whole process rather than just this screen; other keys return false without
			// being consumed here.
			System.exit(0);
		}
		return false;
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
		// This routing runs in onResume, not onCreate, so it repeats each time the screen comes
		// back to the front.
		if(App.isFirstTime()){//第一次进入启动欢迎页面
			startActivity(new Intent(this, ViewpageActivity.class));//页面跳转
			finish();
		}else{
			if(!CommonUtils.isNetworkAvailable(this)){//检测网络是否异常
				ToastUtil.show(R.string.network_disabled);
				// With no network the splash simply stays open; the checks run again on the next
				// resume.
				return;
			}
			username = App.getLoginName();
			password = App.getPwd();
			if("".equals(username) || "".equals(password)){
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}else{
				LoginRequest loginRequest = new LoginRequest();
				ProgressDialog progressDialog = new ProgressDialog(SplashActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new SplashCancelListener(this));
				progressDialog.setMessage(getResources().getString(R.string.progress_text_login));
				progressDialog.show();
				progressDialog.setContentView(R.layout.loading_progressdialog);
				// The progress dialog goes to the result callback together with this activity.
				loginRequest.login(username,password,new SplashLoginResultCallback(SplashActivity.this,progressDialog));
			}
		}
	}
}
