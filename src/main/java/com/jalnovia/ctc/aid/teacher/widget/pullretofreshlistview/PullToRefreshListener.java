/*
 * Declares a one-method callback interface; implementers supply refresh, which takes no arguments.
 */
package com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview;

/**
 * PullToRefreshSwipeListView 的刷新监听器。
 */
public interface PullToRefreshListener<T> {

	void refresh();
}
