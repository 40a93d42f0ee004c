/*
 * Single check of whether the device runs API level 11 or later.
 */
package com.jalnovia.ctc.aid.hx.video.util;

import android.os.Build;

/**
 * 视频选择用到的系统版本判断。
 */
public final class Utils {
	private Utils() {
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
