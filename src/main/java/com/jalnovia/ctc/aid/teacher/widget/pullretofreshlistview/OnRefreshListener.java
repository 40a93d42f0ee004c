/*
 * Callbacks for a completed pull down or pull up.
 */
package com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview;

/**
 * 下拉刷新、上拉加载的监听器。
 */
public interface OnRefreshListener<T> {

	void onPullDownRefresh();

	void onPullUpRefresh();
}
