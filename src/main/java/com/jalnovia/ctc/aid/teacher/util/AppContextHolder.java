/*
 * Holds the application context in a static field for code without its own Context; init must run
 * before getContext, which otherwise returns null.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * 全局ApplicationContext持有者
 */
public final class AppContextHolder {

	private static Context context;

	private AppContextHolder() {
	}

	public static void init(Application application) {
		context = application.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 调试日志
	 */
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
