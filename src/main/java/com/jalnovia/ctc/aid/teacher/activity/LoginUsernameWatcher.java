/*
 * Shows the clear icon beside the username field while the field has text, and hides it when the
 * field is empty.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class LoginUsernameWatcher implements TextWatcher {
	final LoginActivity activity;
	private final ImageView clearIcon;

	LoginUsernameWatcher(LoginActivity activity, ImageView clearIcon) {
		this.activity = activity;
		this.clearIcon = clearIcon;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The length comes from activity.usernameInput, not the Editable argument. VISIBLE is set
		// only when isShown is false, while an empty field always sets the icon to GONE.
		if (activity.usernameInput.getText().length() > 0) {
			if (!clearIcon.isShown())
				clearIcon.setVisibility(View.VISIBLE);
		} else {
			clearIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
