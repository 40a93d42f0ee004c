package com.jalnovia.ctc.aid.teacher.util;

import android.app.Activity;

/**
 * 记录屏幕密度(与remote.AppInitializer的应用初始化不同)
 */
public final class AppInitializer {

	private static float density = 1f;

	private AppInitializer() {
	}

	public static void init(Activity activity) {
		density = activity.getResources().getDisplayMetrics().density;
	}

	public static float getDensity() {
		return density;
	}
}
