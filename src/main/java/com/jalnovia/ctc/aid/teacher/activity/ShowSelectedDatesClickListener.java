/*
 * Writes the activity's selected dates into the text view, each formatted with the given formatter
 * and separated by single spaces. The trailing space is trimmed. For example, two dates under
 * "dd/MM" give "03/05 04/05", and an empty selection gives an empty text.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在文本框中列出已选的日期。
 */
final class ShowSelectedDatesClickListener implements View.OnClickListener {
	final CaldroidSampleActivity activity;
	private final TextView textView;
	private final SimpleDateFormat formatter;

	ShowSelectedDatesClickListener(CaldroidSampleActivity activity, Button button, TextView textView, SimpleDateFormat formatter) {
		this.activity = activity;
		this.textView = textView;
		this.formatter = formatter;
	}

	@Override
	public final void onClick(View v) {
		// selectedDates is read at click time, so the text reflects the selection at the moment of
		// the tap.
		StringBuilder text = new StringBuilder();
		for (Date date : activity.selectedDates) {
			text.append(formatter.format(date)).append(' ');
		}
		textView.setText(text.toString().trim());
	}
}
