/*
 * Receives the result of deleting one circle message. On success the message is removed from the
 * home list's adapter; on any other result code a failure toast is shown and the list is left as
 * it was.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class FriendTribeHomeDeleteCallback extends ResultCallback {

	final FriendTribeHomeActivity activity;
	private final CircleMessage message;

	FriendTribeHomeDeleteCallback(final FriendTribeHomeActivity activity,
			final CircleMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	protected final void onResult(final int resultCode, final Object result) {
		if (1 != resultCode) {
			ToastUtil.show(R.string.delete_circle_fail);
		} else {
			activity.adapter.removeMessage(message);
		}
	}

}
