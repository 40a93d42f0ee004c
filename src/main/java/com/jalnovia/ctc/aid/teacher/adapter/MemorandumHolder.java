/*
 * Keeps a recycled memo row's date and title texts and the owning adapter.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.TextView;

/**
 * 备忘录持有器
 *
 */
final class MemorandumHolder {

	TextView dateText;

	TextView titleText;

	final MemorandumAdapter adapter;

	MemorandumHolder(final MemorandumAdapter adapter) {
		this.adapter = adapter;
	}
}
