/*
 * Cancel listener for a dialog on the password screen; its empty onCancel means cancelling
 * triggers no extra work.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class SettingPasswordCancelListener implements DialogInterface.OnCancelListener {
	final SettingPasswordActivity activity;

	SettingPasswordCancelListener(SettingPasswordActivity settingPasswordActivity) {
		this.activity = settingPasswordActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
