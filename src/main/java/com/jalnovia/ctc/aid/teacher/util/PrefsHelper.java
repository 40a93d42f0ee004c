/*
 * Wraps a private SharedPreferences file named "config" as a static singleton; init must run
 * before getInstance, which returns null until then.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 帐号等设置的持久化(SharedPreferences)
 */
public final class PrefsHelper {

	private static PrefsHelper instance;

	private final SharedPreferences prefs;

	private PrefsHelper(Context context) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new PrefsHelper(context);
	}

	public static PrefsHelper getInstance() {
		return instance;
	}

	public void putString(String key, String value) {
		// commit writes synchronously, so the value is stored when the call returns.
		prefs.edit().putString(key, value).commit();
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	/**
	 * 一次性标志：调用setFlag之前getFlag为true，之后为false
	 */
	public void setFlag(String key) {
		prefs.edit().putBoolean(key, false).commit();
	}

	public boolean getFlag(String key) {
		// An unset key reads as true.
		return prefs.getBoolean(key, true);
	}
}
