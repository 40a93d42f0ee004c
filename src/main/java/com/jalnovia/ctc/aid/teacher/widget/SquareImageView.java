/*
 * ImageView measured with its width constraint reused as the height constraint, so it comes out
 * square.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * 正方形的 ImageView：高度等于宽度。
 */
public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
