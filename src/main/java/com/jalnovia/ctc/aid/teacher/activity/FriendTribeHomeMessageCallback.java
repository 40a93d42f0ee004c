/*
 * Completes posting a new circle message. It closes the sending dialog if it is still showing. On
 * success it adds the returned CircleMessage to the adapter; on a non-1 code or a null result it
 * shows a failure toast instead.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class FriendTribeHomeMessageCallback extends ResultCallback {

	final FriendTribeHomeActivity activity;

	FriendTribeHomeMessageCallback(FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		if (activity.sendingDialog != null && activity.sendingDialog.isShowing())
			activity.sendingDialog.dismiss();
		if (1 == resultCode && result != null) {
			CircleMessage msg = (CircleMessage) result;
			activity.adapter.addMessage(msg);
		} else {
			ToastUtil.show(R.string.circle_push_fail);
		}
	}

}
