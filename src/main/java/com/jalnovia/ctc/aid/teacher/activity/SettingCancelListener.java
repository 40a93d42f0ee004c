/*
 * Cancel listener for a settings dialog whose onCancel body is empty, so cancelling closes only
 * the dialog.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class SettingCancelListener implements DialogInterface.OnCancelListener {
	final SettingActivity activity;

	SettingCancelListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
