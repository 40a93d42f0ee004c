/*
 * Connects the notice list's pull-to-refresh gesture to the activity; each refresh request reruns
 * activity.loadNotices.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.widget.SwipeListView;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListener;

final class NoticeRefreshListener implements PullToRefreshListener<SwipeListView> {
	final NoticeActivity activity;

	NoticeRefreshListener(NoticeActivity noticeActivity) {
		this.activity = noticeActivity;
	}

	@Override
	public final void refresh() {
		this.activity.loadNotices();
	}
}
