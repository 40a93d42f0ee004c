/*
 * Comment input box for one circle message. While the keyboard is up, it scrolls the activity's
 * list so the tapped item's parent sits just above the visible area, and it returns the list to
 * the top when input hides. On send it closes itself and hands the text to the activity's
 * sendComment.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.widget.CommentBox;

final class CommentPopupWindow extends CommentBox {

	final CircleMessageActionListener owner;
	private final View clickedView;

	CommentPopupWindow(CircleMessageActionListener owner, Context context,
			View clickedView) {
		super(context);
		this.owner = owner;
		this.clickedView = clickedView;
	}

	@Override
	protected final void onInputHidden() {
		// 列表恢复到顶部
		owner.activity.listView.getRefreshableView().scrollTo(0, 0);
	}

	/**
	 * Scrolls so the parent's bottom sits at visibleBottomY. Example: visibleBottomY 800, parent
	 * bottom 950, offset -150, so content moves up by 150.
	 */
	@Override
	protected final void onInputShown(int visibleBottomY) {
		// 获取父视图
		ViewGroup vg = (ViewGroup) clickedView.getParent();
		// 获取父视图的位置
		int vLoc[] = new int[2];
		vg.getLocationInWindow(vLoc);
		// 获取界面能显示的最上面的高度
		int topHeight = (int) owner.activity.getResources().getDimension(
				R.dimen.action_bar_height);
		// 父视图顶部在窗口中的位置
		int vgTop = vLoc[1];
		// 父视图底部在窗口中的位置
		int vgBottom = vgTop + vg.getHeight();
		// 列表需要滚动的距离
		int offset = visibleBottomY - vgBottom;
		ListView listView = owner.activity.listView.getRefreshableView();

		// A limit applies only when the first row is visible and the list would move down. If the
		// row's top plus the offset would exceed the action bar height, the list is reset to the
		// top instead. Example: action bar 100, row top 80, offset 50 gives 130, so scrollTo(0,
		// 0).
		if (listView.getFirstVisiblePosition() == 0 && offset > 0) {// 显示的是第一个item
			listView.getChildAt(0).getLocationInWindow(vLoc);
			if (vLoc[1] + offset > topHeight) {// item的top不能被移动过top之上
				listView.scrollTo(0, 0);
				return;
			}
		}
		listView.scrollBy(0, -offset);
	}

	@Override
	protected final void onSend(CircleMessage current, String commentTxt) {
		// Dismissing before sending closes the box first, and the activity then posts the comment
		// for the message this box was given.
		dismiss();
		owner.activity.sendComment(current, commentTxt);
	}

}
