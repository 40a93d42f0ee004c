/*
 * Applies a loaded page of circle messages. It dismisses the progress dialog and ends the refresh,
 * then replaces the adapter's messages when displayStart is "0" or appends them otherwise. A non-1
 * code leaves the messages as they are.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;

import java.util.ArrayList;

final class MessageListLoadCallback extends ResultCallback {

	final FriendTribeHomeActivity activity;
	private final String displayStart;

	MessageListLoadCallback(FriendTribeHomeActivity activity, String displayStart) {
		this.activity = activity;
		this.displayStart = displayStart;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.listView.onRefreshComplete();
		if (1 == resultCode) {
			ArrayList msgList = (ArrayList) result;
			if (displayStart.equals("0")) {
				activity.adapter.setMessages(msgList);
			} else {
				activity.adapter.appendMessages(msgList);
			}
		}
		// Pulling in both directions is switched on only once the list holds items. With none, the
		// list keeps its current mode.
		if (activity.adapter.getCount() > 0) {
			activity.listView.setMode(Mode.BOTH);
		}
	}

}
