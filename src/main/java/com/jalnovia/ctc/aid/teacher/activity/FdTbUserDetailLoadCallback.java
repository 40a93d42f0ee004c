/*
 * Handles one loaded page of the user's album list. It ends the pull-to-refresh animation, then
 * replaces the list on a refresh or appends to it on a later page, and shows a toast when the load
 * fails.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import java.util.List;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;

final class FdTbUserDetailLoadCallback extends ResultCallback {

	final FdTbUserDetailActivity activity;
	private final boolean refreshing;

	FdTbUserDetailLoadCallback(final FdTbUserDetailActivity activity, final boolean refreshing) {
		this.activity = activity;
		this.refreshing = refreshing;
	}

	@Override
	protected final void onResult(final int resultCode, final Object result) {
		activity.listView.onRefreshComplete();
		if (1 == resultCode && result != null) {
			List messages = (List) result;
			if (refreshing) {
				if (activity.albumMessage != null){
					// On a refresh, the activity's own album entry, when there is one, is placed
					// at the front of the loaded page.
					messages.add(0, activity.albumMessage);
				}
				activity.albumAdapter.setAlbums(messages);
			} else {
				activity.albumAdapter.addAlbums(messages);
			}
		} else {
			ToastUtil.show(R.string.get_album_list_fail);
		}
		
		// Pulling from both ends is enabled whenever the list holds entries, even after a failed
		// load.
		if (activity.albumAdapter.getCount() > 0) {
			activity.listView.setMode(Mode.BOTH);
		}
	}
}
