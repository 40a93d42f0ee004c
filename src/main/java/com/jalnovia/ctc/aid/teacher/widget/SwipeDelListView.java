/*
 * List that turns each swipe reported by SwipeListView into a delete request for that row
 * position.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滑动删除的列表：横向滑过一行，即把该行的位置交给 OnDeleteListener 删除。
 */
public class SwipeDelListView extends SwipeListView {

	private OnDeleteListener deleteListener;

	public SwipeDelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDeleteListener(OnDeleteListener l) {
		deleteListener = l;
	}

	@Override
	void onSwipe(int position, float dx) {
		// dx is ignored, so a swipe in either direction deletes; with no listener, nothing
		// happens.
		if (deleteListener != null) {
			deleteListener.onDelete(position);
		}
	}
}
