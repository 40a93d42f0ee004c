/*
 * Keeps a recycled notice row's title, time and sender texts, its add button and the owning
 * adapter.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

final class NoticeHolder {
	TextView titleText;

	TextView timeText;

	TextView senderText;

	ImageButton addButton;

	final NoticeAdapter adapter;

	NoticeHolder(final NoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
