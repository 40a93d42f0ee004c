/*
 * Displays a notice body once the remote call returns. On success the result string is rendered as
 * HTML in the activity's web view; otherwise a toast reports the failure.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class NoticeContentResultCallback extends ResultCallback {
	final NoticeContentActivity activity;

	NoticeContentResultCallback(NoticeContentActivity noticeContentActivity) {
		this.activity = noticeContentActivity;
	}

	@Override
	protected final void onResult(int actionResult, Object result) {
		if (actionResult == 1 && result != null) {
			// The result must be a String here; the base URL and history URL are left null.
			this.activity.contentWebView.loadDataWithBaseURL(null, (String) result, "text/html", "utf-8", null);
		} else {
			ToastUtil.show(R.string.cannot_get_notice);
		}
	}
}
