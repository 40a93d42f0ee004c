/*
 * Keeps a recycled class row's name text and check icon together with the adapter that made it.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 发布通知 班级列表持有器
 * 
 */
final class ClassForNoticeHolder {

	TextView nameText;

	ImageView checkIcon;

	final ClassForNoticeAdapter adapter;

	ClassForNoticeHolder(final ClassForNoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
