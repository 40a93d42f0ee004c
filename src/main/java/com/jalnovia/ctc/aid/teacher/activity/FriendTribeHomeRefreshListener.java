/*
 * Turns the pull-to-refresh gestures on FriendTribeHomeActivity's list into loadMessages calls. It
 * passes "0" for a fresh load and the circle id of the last loaded message as the paging cursor.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.OnRefreshListener;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;

/**
 * Pull down reloads from the start, and pull up pages from the last loaded message.
 */
final class FriendTribeHomeRefreshListener implements
		OnRefreshListener<ListView> {

	final FriendTribeHomeActivity activity;

	FriendTribeHomeRefreshListener(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownRefresh() {
		// The mode is limited to one direction while loading; MessageListLoadCallback sets it back
		// to BOTH.
		activity.listView.setMode(Mode.PULL_FROM_START);
		// "0" asks for the first page.
		activity.loadMessages("0");
	}

	@Override
	public final void onPullUpRefresh() {
		// The mode is narrowed before the count check, so the empty branch below must restore pull
		// down itself.
		activity.listView.setMode(Mode.PULL_FROM_END);
		int count = activity.adapter.getCount();
		// With an empty list there is no cursor, so pull up sends no request: the refresh ends
		// at once and only pull down stays, as after loading no messages.
		if (count > 0) {
			// With 20 messages loaded, the cursor is the circle id of item 19.
			activity.loadMessages(
					activity.adapter
							.getMessage(count - 1)
							.getCircleId());
		} else {
			activity.listView.setMode(Mode.PULL_FROM_START);
			activity.listView.onRefreshComplete();
		}
	}

}
