/*
 * A ListView whose rows slide sideways to uncover a control placed past the row's right edge. Both
 * touch methods share downX, downY and swiping, and each ACTION_DOWN resets them. A move that
 * counts as horizontal is taken from the rows, and on ACTION_UP onSwipe scrolls the row under the
 * down point. Every swipe first closes all rows, so at most one stays open.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 行可左右滑动的列表。向左滑一行即滑开它，露出行布局最后一个子 View（放在行宽之外的删除按钮）；
 * 向右滑或 closeOpenedItems 合上。
 */
public class SwipeListView extends ListView {

	private final int slop;
	private float downX, downY;
	private boolean swiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 合上所有滑开的行。 */
	public void closeOpenedItems() {
		// Only rows attached as children are reset, header and footer rows included.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).scrollTo(0, 0);
		}
	}

	/** 第 position 行被横向滑动了 dx。 */
	void onSwipe(int position, float dx) {
		closeOpenedItems();
		// The adapter position becomes a child index, e.g. position 7 with first visible position
		// 5 gives child 2.
		View row = getChildAt(position - getFirstVisiblePosition());
		if (dx < 0 && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
			ViewGroup group = (ViewGroup) row;
			View hidden = group.getChildAt(group.getChildCount() - 1);
			// The last child counts as the hidden control only when laid out at or past the row's
			// right edge. Scrolling by its width then brings it in: a 720px row with a 160px
			// control at left 720 scrolls to x 160, so the control shows at 560..720. A rightward
			// swipe (dx >= 0) only closes.
			if (hidden.getLeft() >= row.getWidth()) {
				row.scrollTo(hidden.getWidth(), 0);
			}
		}
	}

	private boolean isSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		// Once swiping, every move counts. Otherwise the move must pass the touch slop
		// horizontally and be wider than it is tall: with slop 16, 30px across and 10px down
		// qualifies.
		return swiping || (dx > slop && dx > Math.abs(ev.getY() - downY));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
		} else if (action == MotionEvent.ACTION_MOVE && !swiping && isSwipe(ev)) {
			// 横向滑动：取消列表自身的按下和点击
			swiping = true;
			// Keeps an outer container from claiming the rest of this gesture, e.g. a
			// pull-to-refresh parent that watches vertical moves.
			getParent().requestDisallowInterceptTouchEvent(true);
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_UP) {
			swiping = false;
			// The row is picked where the finger went down, and dx is measured from that same
			// point.
			int position = pointToPosition((int) downX, (int) downY);
			if (position != INVALID_POSITION) {
				onSwipe(position, ev.getX() - downX);
			}
		}
		return true;
	}
}
