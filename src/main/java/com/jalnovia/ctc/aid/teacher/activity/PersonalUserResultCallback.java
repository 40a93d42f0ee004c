/*
 * Shows the user's profile when the remote fetch succeeds. On failure or a null result nothing
 * changes and no message is shown.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

final class PersonalUserResultCallback extends ResultCallback {
	final PersonalActivity activity;

	PersonalUserResultCallback(PersonalActivity personalActivity) {
		this.activity = personalActivity;
	}

	@Override
	protected final void onResult(int actionResult, Object result) {
		if (actionResult == 1 && result != null) {
			// The user is stored before showUserInfo runs, so the display reads the new value.
			this.activity.user = (User) result;
			this.activity.showUserInfo();
		}
	}
}
