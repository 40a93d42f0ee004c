/*
 * ImageView that drops its drawable when it is detached from the window, before the view's own
 * detach handling runs.
 */
package com.jalnovia.ctc.aid.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 网格里反复复用的 ImageView；离开窗口时放下图片，不再引用它。
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
}
