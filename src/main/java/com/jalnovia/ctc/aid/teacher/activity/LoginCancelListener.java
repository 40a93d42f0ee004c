/*
 * Cancel listener for a dialog on the login screen; onCancel is empty, so cancelling runs nothing
 * extra.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {

	}

}
