/*
 * Drives album paging on the user detail screen. Pulling down reloads from the activity's startId
 * as a refresh, and pulling up loads the page that follows the last album shown.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.OnRefreshListener;

final class FdTbUserDetailRefreshListener implements
		OnRefreshListener<ListView> {

	final FdTbUserDetailActivity activity;

	FdTbUserDetailRefreshListener(final FdTbUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownRefresh() {
		// The mode is narrowed to the pulled direction during the load; the load callback sets
		// BOTH again once the list has entries.
		activity.listView.setMode(Mode.PULL_FROM_START);
		activity.loadAlbumPage(activity.startId, true);
	}
	
	@Override
	public final void onPullUpRefresh() {
		activity.listView.setMode(Mode.PULL_FROM_END);
		final int size = activity.albumAdapter.getCount();
		// An empty list has no last album id, so pulling up loads nothing.
		if (size > 0) {
			final String id = activity.albumAdapter.getAlbum(size-1).getAlbumId();
			activity.loadAlbumPage(id, false);
		}
	}
	
}
