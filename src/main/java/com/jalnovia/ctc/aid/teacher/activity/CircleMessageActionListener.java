/*
 * Reacts to the actions on each circle message in FriendTribeHomeActivity. Commenting opens a
 * CommentPopupWindow anchored to the tapped view, and "more comments" asks the activity to load
 * them. Tapping an image opens FdImgDetailActivity at that picture, and delete asks for
 * confirmation first. The popup and the confirm listener reach the activity back through this
 * object's activity field.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.OnCircleMessageActionListener;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.widget.ConfirmDialog;

final class CircleMessageActionListener implements OnCircleMessageActionListener {

	final FriendTribeHomeActivity activity;

	CircleMessageActionListener(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCommentClick(View v, CircleMessage msg) {

		CommentPopupWindow popupWindow = new CommentPopupWindow(this, activity, v);
		popupWindow.setMessage(msg);
		popupWindow.show();
	}

	@Override
	public final void onMoreCommentsClick(CircleMessage msg) {
		activity.loadComments(msg);
	}

	@Override
	public final void onImageClick(CircleMessage msg, int curPosition) {
		// 进入查看多图
		Intent intent = new Intent();
		// Extras "f", "q" and "c" carry the tb_home label, the whole message and the index of the
		// tapped image.
		intent.putExtra("f", activity.getString(R.string.tb_home));
		intent.putExtra("q", msg);
		intent.putExtra("c", curPosition);
		intent.setClass(activity.getApplicationContext(), FdImgDetailActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public final void onDeleteClick(CircleMessage msg) {
		// The dialog is created on the first delete and kept on the activity; each call binds it
		// to the message now chosen.
		if (activity.deleteDialog == null) {
			activity.deleteDialog = new ConfirmDialog(activity);
			activity.deleteDialog.setMessage("确定删除圈子吗?");
		}
		activity.deleteDialog.setOnConfirmListener(new DeleteConfirmListener(this, msg));
		activity.deleteDialog.show();
	}

}
