/*
 * Settings screen with three actions routed through one click handler: opening the password-change
 * screen, clearing the cache in a background task behind a modal progress dialog, and switching
 * the chat notification sound on or off. For the sound switch, onCreate reads the chat SDK's
 * current option to decide which of two icons is visible. Each click flips the icons, writes the
 * new flag back to the chat manager, and stores it in the helper's model. The progress dialog is
 * built on the first cache clear, reused on later clears, and cancelled in onDestroy.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.HXSDKHelper;
import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.analytics.agent.PageTracker;

/**
 * 系统设置
 */
public class SettingActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Created lazily on the first cache clear and kept for reuse; onDestroy cancels it and clears
	 * the reference.
	 */
	ProgressDialog progressDialog ;
	private RelativeLayout soundToggle;//声音开关
	private ImageView soundOnIcon,soundOffIcon;
	/**
	 * Fetched from the chat manager in onCreate; onClick changes this object and hands it back
	 * through setChatOptions.
	 */
	private EMChatOptions chatOptions;
	
	public void back(View view){
		finish();
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password:
			// 修改密码
			Intent intent = new Intent(SettingActivity.this, SettingPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.clear_cache:
			// 清除缓存

			if (progressDialog == null) {
				// The cancel listener and message are set only when the dialog is first built, so
				// repeated clears reuse the same configured dialog.
				progressDialog = new ProgressDialog(SettingActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnCancelListener(new SettingCancelListener(this));
				progressDialog.setMessage(getResources().getString(
						R.string.progress_text_loading));
			}
			progressDialog.show();
			// Runs after show(), swapping the dialog's content for the custom loading layout.
			progressDialog.setContentView(R.layout.loading_progressdialog);
			new SettingClearCacheTask(this).execute();
			break;
			//声音开关
			case R.id.sound_toggle://点击图标显示关闭，同时设置成不使用声音
				// The visible icon stands for the current state: if the "on" icon shows, sound is
				// being turned off, otherwise on. The SDK options and the stored setting always
				// get the same new value.
				if(soundOnIcon.getVisibility() == View.VISIBLE){
					soundOnIcon.setVisibility(View.INVISIBLE);
					soundOffIcon.setVisibility(View.VISIBLE);
					chatOptions.setNoticeBySound(false);
					EMChatManager.getInstance().setChatOptions(chatOptions);
					HXSDKHelper.getInstance().getModel().setSettingMsgSound(false);
				}else{
					soundOnIcon.setVisibility(View.VISIBLE);
					soundOffIcon.setVisibility(View.INVISIBLE);
					chatOptions.setNoticeBySound(true);
					EMChatManager.getInstance().setChatOptions(chatOptions);
					HXSDKHelper.getInstance().getModel().setSettingMsgSound(true);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		((TextView)findViewById(R.id.includer_text)).setText(R.string.settings);
		findViewById(R.id.update_password).setOnClickListener(this);
		findViewById(R.id.clear_cache).setOnClickListener(this);
		
		chatOptions = EMChatManager.getInstance().getChatOptions();
		soundOnIcon = (ImageView) findViewById(R.id.sound_on);
		soundOffIcon = (ImageView) findViewById(R.id.sound_off);
		soundToggle= (RelativeLayout) findViewById(R.id.sound_toggle);
		soundToggle.setOnClickListener(this);
		// Starting icons mirror the SDK option, so the icon test in onClick matches the real
		// setting.
		if(chatOptions.getNoticedBySound()){
			soundOnIcon.setVisibility(View.VISIBLE);
			soundOffIcon.setVisibility(View.INVISIBLE);
		}else{
			soundOnIcon.setVisibility(View.INVISIBLE);
			soundOffIcon.setVisibility(View.VISIBLE);
		}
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
		// The dialog may never have been built if no cache clear happened, hence the null check.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	
}
