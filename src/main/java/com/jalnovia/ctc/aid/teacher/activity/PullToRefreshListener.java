package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullRefreshListener;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.RefreshMode;

/**
 * Pull down reloads from the start, and pull up pages from the last loaded message.
 */
final class PullToRefreshListener implements
		PullRefreshListener<ListView> {

	final FriendTribeHomeActivity activity;

	PullToRefreshListener(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDown() {
		// The mode is limited to one direction while loading; MessageListLoadCallback sets it back
		// to BOTH.
		activity.refreshListView.setMode(RefreshMode.PULL_FROM_START);
		FriendTribeHomeActivity.loadMessages(activity, "0");
	}

	@Override
	public final void onPullUp() {
		activity.refreshListView.setMode(RefreshMode.PULL_FROM_END);
		int count = activity.adapter.getCount();
		// With an empty list there is no cursor, so pull up sends no request.
		if (count > 0) {
			FriendTribeHomeActivity.loadMessages(
					activity,
					activity.adapter
							.getMessage(count - 1)
							.getCircleId());
		}
	}

}
