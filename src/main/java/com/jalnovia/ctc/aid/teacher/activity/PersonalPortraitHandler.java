/*
 * Applies the outcome of a portrait upload. Success shows the new local image and stores its file
 * name in the app-wide record and in the user records; failure shows a toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.io.File;

final class PersonalPortraitHandler extends Handler {
	final PersonalActivity activity;

	PersonalPortraitHandler(PersonalActivity personalActivity) {
		this.activity = personalActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// arg1 == 1 means the portrait upload succeeded
		if (message.arg1 == 1) {
			CommonUtils.displayImage(this.activity.avatarView, "file:///" + this.activity.avatarDir + File.separator + this.activity.avatarFileName);
			App.setPortraitName(this.activity.avatarFileName);
			// User info and user entity are each updated only if present, so a missing one is
			// skipped.
			if (App.getInstance().getUserInfo() != null) {
				App.getInstance().getUserInfo().setPortraitName(this.activity.avatarFileName);
			}
			if (App.getInstance().getUserEntity() != null) {
				App.getInstance().getUserEntity().setPortraitName(this.activity.avatarFileName);
			}
		} else {
			ToastUtil.show(R.string.upload_portrait_failed);
		}
	}
}
