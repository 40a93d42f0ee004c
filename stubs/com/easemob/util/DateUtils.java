// Stand-in for the chat SDK's date helpers: a message time stamp and a duration as text.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/** 今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日" */
	public static String getTimestampString(Date date) {
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		String pattern;
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			pattern = "yyyy年M月d日";
		} else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
			pattern = "昨天 HH:mm";
		} else {
			pattern = "M月d日 HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 毫秒时长为 "mm:ss" */
	public static String toTime(int milliseconds) {
		int seconds = milliseconds / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
