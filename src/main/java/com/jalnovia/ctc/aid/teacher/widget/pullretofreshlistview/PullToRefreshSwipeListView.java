/*
 * The pull-to-refresh container built around a SwipeListView, with its own listener type. Release
 * past the threshold calls that listener's refresh.
 */
package com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnovia.ctc.aid.teacher.widget.SwipeListView;

/**
 * 下拉刷新的 SwipeListView：行可滑开，列表只有一行头部（第 0 行）。
 */
public class PullToRefreshSwipeListView extends PullToRefreshListView {

	private PullToRefreshListener<SwipeListView> refreshListener;

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs, new SwipeListView(context, null));
	}

	public void setOnRefreshListener(PullToRefreshListener<SwipeListView> l) {
		refreshListener = l;
	}

	@Override
	void onRefresh(boolean fromStart) {
		if (refreshListener != null) {
			refreshListener.refresh();
		}
	}
}
