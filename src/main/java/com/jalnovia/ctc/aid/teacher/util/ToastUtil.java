/*
 * Shows short toasts through AppContextHolder's context, so AppContextHolder.init must have run
 * first.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.widget.Toast;

/**
 * 短提示：显示一个短Toast
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void show(String text) {
		Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void show(int resId) {
		show(AppContextHolder.getContext().getString(resId));
	}
}
