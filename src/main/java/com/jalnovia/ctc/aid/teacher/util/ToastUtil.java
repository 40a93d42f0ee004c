package com.jalnovia.ctc.aid.teacher.util;

import android.widget.Toast;

/**
 * 短提示。各方法同为显示一个短Toast，只是调用处的写法不同。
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

	public static void showText(String text) {
		show(text);
	}

	public static void showTextRes(int resId) {
		show(resId);
	}

	public static void showToast(String text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showToastRes(int resId) {
		show(resId);
	}

	public static void showMessage(String text) {
		show(text);
	}
}
