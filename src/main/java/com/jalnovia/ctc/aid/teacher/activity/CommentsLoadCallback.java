/*
 * Merges a page of comments fetched for one circle message. It first clears the message's
 * requesting flag so another request can start. It then replaces the comment list (displayStart
 * "0" or no list yet) or appends to it. The older-comments flag is turned off when the page is
 * empty or short.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.util.ArrayList;

final class CommentsLoadCallback extends ResultCallback {

	final FriendTribeHomeActivity activity;
	private final CircleMessage current;
	private final String displayStart;

	CommentsLoadCallback(FriendTribeHomeActivity activity, CircleMessage current, String displayStart) {
		this.activity = activity;
		this.current = current;
		this.displayStart = displayStart;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		current.setRequestingComments(false);
		if (resultCode == 1) {
			ArrayList commentList = (ArrayList) result;
			if (commentList == null || commentList.size() == 0) {
				ToastUtil.show(R.string.pull_to_refresh_no_more_comments);
				current.setHasOlderComments(false);
				activity.adapter.notifyDataSetChanged();
			} else {
				if (displayStart.equals("0")
						|| current.getCommentList() == null) {
					current.setCommentList(commentList);
				} else {
					current.getCommentList().addAll(commentList);
				}
				// A page of fewer than 20 is taken as the last one, e.g. 12 returned comments mean
				// no older page is offered.
				if (commentList != null && commentList.size() < 20) {
					current.setHasOlderComments(false);
				}
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(R.string.get_comment_list_fail);
		}

	}

}
