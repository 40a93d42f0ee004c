/*
 * Receives the server's answer to a comment posted on one circle message. On success it builds a
 * local CircleMsgComment from the confirmed text, sender and receiver, stamps it with the current
 * time and adds it to that message through the adapter. On a non-1 code or a null result it only
 * shows a toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.entity.CircleMsgComment;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmCircleMsgComment;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CommentSubmitCallback extends ResultCallback {

	final FriendTribeHomeActivity activity;
	private final CircleMessage current;

	CommentSubmitCallback(FriendTribeHomeActivity activity, CircleMessage current) {
		this.activity = activity;
		this.current = current;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		if (resultCode == 1 && result != null) {
			ConfirmCircleMsgComment confirmComment = (ConfirmCircleMsgComment) result;
			CircleMsgComment addComment = new CircleMsgComment();
			addComment.setComment(confirmComment.getComment());
			addComment.setReceiverId(confirmComment.getReceiverId());
			addComment.setSenderId(confirmComment.getSenderId());
			// The time comes from the device clock in yyyy-MM-dd HH:mm:ss, not from the server
			// reply.
			addComment.setDateTime(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA)
					.format(new Date()));
			activity.adapter.addComment(addComment, current);
		} else {
			ToastUtil.show(R.string.circle_push_fail);
		}
	}

}
