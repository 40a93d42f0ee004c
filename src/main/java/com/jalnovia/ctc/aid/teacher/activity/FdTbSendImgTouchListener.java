/*
 * Hides the soft keyboard when the send screen is touched, unless the window's soft input mode is
 * already the hidden state. It returns false, so the touch still reaches the view's normal
 * handling.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class FdTbSendImgTouchListener implements View.OnTouchListener {

	final FdTbSendImgActivity activity;

	FdTbSendImgTouchListener(final FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// A focused view is required because its window token identifies the window the
			// keyboard is hidden from.
			if (activity.getCurrentFocus() != null) {
				activity.inputMethodManager.hideSoftInputFromWindow(activity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return false;
	}
}
