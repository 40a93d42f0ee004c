/*
 * Handles title-bar clicks on the friend tribe home screen; only the right button is acted on, and
 * it opens the send page.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;

final class FriendTribeHomeClickListener implements View.OnClickListener {

	final FriendTribeHomeActivity activity;

	FriendTribeHomeClickListener(final FriendTribeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			activity.openSendPage();
			break;
		}
	}

}
