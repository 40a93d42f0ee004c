/*
 * Click handler that closes the full-size image screen when its view is tapped.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

final class ShowBigImageCloseListener implements View.OnClickListener {
	final ShowBigImage activity;

	ShowBigImageCloseListener(ShowBigImage showBigImage) {
		this.activity = showBigImage;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
