/*
 * Watches the send screen's text field and, after every edit, has the activity recompute whether
 * the send control is visible; the callbacks before and during the change are left empty.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FdTbSendImgTextWatcher implements TextWatcher {

	final FdTbSendImgActivity activity;

	FdTbSendImgTextWatcher(final FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		activity.updateSendVisibility();
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {

	}
}
