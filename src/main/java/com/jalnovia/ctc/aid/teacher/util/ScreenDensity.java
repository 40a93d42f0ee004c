/*
 * Caches the display density from an activity; until init runs, getDensity returns 1.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.app.Activity;

/**
 * 记录屏幕密度
 */
public final class ScreenDensity {

	private static float density = 1f;

	private ScreenDensity() {
	}

	public static void init(Activity activity) {
		density = activity.getResources().getDisplayMetrics().density;
	}

	public static float getDensity() {
		return density;
	}
}
