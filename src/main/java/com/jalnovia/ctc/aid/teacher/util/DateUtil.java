/*
 * Formats millisecond timestamps in the device's time zone. A new SimpleDateFormat is created for
 * each call, so calls never share that non-thread-safe formatter. In UTC+8, formatTime(0) gives
 * "1970-01-01 08:00".
 */
package com.jalnovia.ctc.aid.teacher.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * 毫秒 -> yyyy-MM-dd HH:mm
	 */
	public static String formatTime(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
	}

	/**
	 * 毫秒 -> yyyy-MM-dd
	 */
	public static String formatDate(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
	}
}
