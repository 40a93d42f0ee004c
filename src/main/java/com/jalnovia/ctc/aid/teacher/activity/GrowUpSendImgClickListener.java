package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * Handles the cancel and publish buttons of the send screen.
 */
final class GrowUpSendImgClickListener implements View.OnClickListener {
	final GrowUpSendImgActivity activity;

	GrowUpSendImgClickListener(GrowUpSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		case R.id.top:// 取消
			// Hide the soft keyboard before finishing, so it is not left open after the screen
			// closes; with no view focused there is none to hide.
			if (activity.inputMethodManager != null && activity.getCurrentFocus() != null) {
				activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			activity.finish();
			break;
		case R.id.btn_save:// 发布
			GrowUpSendImgActivity.publish(activity); // 点击确认，发帖
			break;
		}

	}

}
