/*
 * Horizontal progress dialog with a fixed loading message.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * 忙碌对话框：显示已完成数与总数。
 */
public class BusyDialog extends ProgressDialog {

	public BusyDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_HORIZONTAL);
		setMessage(context.getString(R.string.loadDialogTip));
	}

	public void updateProgress(int progress, int max) {
		// Max is set first so the new progress is not clamped to the old max, e.g. 3 of 5 after a
		// max of 2.
		setMax(max);
		setProgress(progress);
	}
}
