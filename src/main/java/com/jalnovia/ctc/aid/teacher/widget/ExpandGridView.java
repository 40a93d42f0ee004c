/*
 * Grid measured to the full height of all its rows.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 列表行里的网格：按全部行的高度测量，不在行里滚动
 */
public class ExpandGridView extends GridView {

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since the top two bits hold
		// the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
