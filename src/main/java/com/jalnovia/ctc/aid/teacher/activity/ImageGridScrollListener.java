/*
 * Pauses the fragment's image fetcher while the grid flings, and resumes it on any other scroll
 * state.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.AbsListView;

import com.jalnovia.ctc.aid.hx.video.util.Utils;

final class ImageGridScrollListener implements AbsListView.OnScrollListener {
	final ImageGridFragment fragment;
	ImageGridScrollListener(ImageGridFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// 滚动时设置停工
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			// On Honeycomb and later a fling leaves the fetcher running; only older platforms
			// pause it. Idle or touch scrolling always resumes it.
			if (!Utils.hasHoneycomb()) {
				fragment.imageFetcher.setPauseWork(true);
			}
		} else {
			fragment.imageFetcher.setPauseWork(false);
		}
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}


}
