/*
 * Pinch zoom that scales the view itself around the gesture focus, clamped between 1x and 4x.
 */
package com.jalnovia.ctc.aid.hx.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放（1 到 4 倍，以手指中点为中心）的 ImageView；点击照常交给点击监听。
 */
public class PhotoView extends ImageView {
	private final ScaleGestureDetector scaleDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The step multiplies the current scale. At 3x, a factor of 1.5 gives 4.5, which
				// is clamped to 4; shrinking never goes below the original size.
				float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
				setPivotX(detector.getFocusX());
				setPivotY(detector.getFocusY());
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// While a pinch is in progress, events are consumed, so the gesture cannot also trigger a
		// click.
		if (scaleDetector.isInProgress()) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
