package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnovia.ctc.aid.teacher.R;

final class FdTbSendImgClickListener implements View.OnClickListener {

	final FdTbSendImgActivity activity;

	FdTbSendImgClickListener(final FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Hides the keyboard before finishing, but only when an input manager exists and a view
			// has the focus.
			if (activity.inputMethodManager != null && activity.getCurrentFocus() != null) {
				activity.inputMethodManager.hideSoftInputFromWindow(
						activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			activity.finish();
			break;
		case R.id.iv_right:
			activity.sendMessage();
			break;
		}
	}
}
