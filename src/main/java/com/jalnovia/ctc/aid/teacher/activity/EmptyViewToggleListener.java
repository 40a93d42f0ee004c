/*
 * Shows the activity's empty view when the message adapter holds no items and hides it otherwise.
 * Nothing changes while the adapter is still null.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.adapter.OnDataChangeListener;

final class EmptyViewToggleListener implements OnDataChangeListener {

	final FriendTribeHomeActivity activity;

	EmptyViewToggleListener(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDataChanged() {
		if (activity.adapter != null) {
			if (activity.adapter.getCount() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}
		}
	}

}
