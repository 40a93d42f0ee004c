/*
 * When the conversation adapter reports a removed item, this closes any swiped-open rows by
 * casting the pull-to-refresh list's inner view to SwipeListView.
 */
package com.jalnovia.ctc.aid.teacher.page;

import com.jalnovia.ctc.aid.teacher.adapter.ConversationListener;
import com.jalnovia.ctc.aid.teacher.widget.SwipeListView;

final class ListRefreshHandler implements ConversationListener {
	final ConversationListView owner;

	ListRefreshHandler(ConversationListView conversationListView) {
		owner = conversationListView;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void onItemRemoved() {
		((SwipeListView) owner.listView.getRefreshableView()).closeOpenedItems();
	}
}
