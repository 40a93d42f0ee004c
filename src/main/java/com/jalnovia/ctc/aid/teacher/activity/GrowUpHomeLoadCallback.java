/*
 * Adds loaded album covers to GrowUpHomeActivity and refreshes the pager and its "current / total"
 * page indicator.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

import java.util.ArrayList;

final class GrowUpHomeLoadCallback extends ResultCallback {
	final GrowUpHomeActivity activity;

	GrowUpHomeLoadCallback(GrowUpHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		if (resultCode == 1 && result != null) {
			ArrayList covers = (ArrayList) result;
			// Covers are appended, not replaced, so a repeat load adds to the pages already there.
			activity.albumCovers.addAll(covers);
			activity.pagerAdapter.notifyDataSetChanged();
			// E.g. currentPage 0 with 5 covers shows "1 / 5".
			activity.pageIndicator.setText(new StringBuilder(String
					.valueOf(activity.currentPage + 1))
					.append(" / ")
					.append(activity.albumCovers == null ? 0
							: activity.albumCovers
									.size())
					.toString());
		}
		// This runs on success and failure alike, so the indicator is hidden whenever the pager
		// has no pages.
		if (activity.pagerAdapter.getCount() == 0) {
			activity.pageIndicator.setVisibility(View.GONE);
		} else {
			activity.pageIndicator.setVisibility(View.VISIBLE);
		}
	}
}
