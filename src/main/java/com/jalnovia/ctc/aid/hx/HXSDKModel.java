/*
 * Stores the message-sound setting in a private preferences file.
 */
package com.jalnovia.ctc.aid.hx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置的保存
 */
public class HXSDKModel {

	private final SharedPreferences prefs;

	public HXSDKModel(Context context) {
		prefs = context.getSharedPreferences("hx_settings", Context.MODE_PRIVATE);
	}

	public void setSettingMsgSound(boolean on) {
		// commit writes synchronously before returning.
		prefs.edit().putBoolean("msg_sound", on).commit();
	}

	public boolean getSettingMsgSound() {
		// Sound stays on until it has been explicitly set off.
		return prefs.getBoolean("msg_sound", true);
	}
}
