/*
 * Click listener for the login screen; its onClick body is empty, so a click does nothing.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
