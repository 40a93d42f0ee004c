/*
 * Callback receiving the row position that SwipeDelListView reports from a swipe.
 */
package com.jalnovia.ctc.aid.teacher.widget;

/**
 * SwipeDelListView 的删除监听器，index 为被滑动的行。
 */
public interface OnDeleteListener {

	void onDelete(int index);
}
