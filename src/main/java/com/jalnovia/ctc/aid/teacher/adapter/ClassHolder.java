/*
 * Keeps a recycled class row's name text and its creating adapter.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.TextView;

/**
 * 班级列表持有器
 *
 */
final class ClassHolder {

	TextView nameText;

	final ClassAdapter adapter;

	ClassHolder(final ClassAdapter adapter) {
		this.adapter = adapter;
	}
}
