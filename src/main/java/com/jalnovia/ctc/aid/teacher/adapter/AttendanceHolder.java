/*
 * Keeps one attendance row's class name, header, child name and message texts, its divider, and
 * the owning adapter.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;
import android.widget.TextView;

final class AttendanceHolder {
	TextView classNameText;

	TextView headerText;

	TextView childNameText;

	TextView msgText;

	View divider;

	final AttendanceAdapter adapter;

	AttendanceHolder(final AttendanceAdapter adapter) {
		this.adapter = adapter;
	}
}
