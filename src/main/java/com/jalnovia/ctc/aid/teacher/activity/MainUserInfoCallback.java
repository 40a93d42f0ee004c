/*
 * Applies a user info result to MainActivity. Any result other than code 1 with a non-null object
 * is ignored, and the header stays unchanged.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;

final class MainUserInfoCallback extends ResultCallback {
	final MainActivity activity;

	MainUserInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object object) {
		// On success the header shows the name, phone and portrait. The user is stored in App
		// before loadWebUrl runs.
		if (1 == resultCode && object != null) {
			// The object is cast to User, so a successful result must carry a User.
			User user = (User) object;
			activity.userHeaderItem.setNickName(user.getNickName());
			activity.userHeaderItem.setPhone(user.getPhone());
			ImageView portraitView = activity.userHeaderItem.getPortraitView();
			// The portrait name is read from App before setUser runs, so it comes from what App
			// held before this user was stored.
			CommonUtils.displayPortrait(portraitView, App.getInstance().getPortraitName());
			App.getInstance().setUser(user);
			activity.loadWebUrl();
		}
	}

}
