/*
 * Click handler for a page of the image viewer; tapping the image finishes the activity that owns
 * the pager adapter.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

final class FdImgDetailClickListener implements View.OnClickListener {

	final FdImgDetailPagerAdapter adapter;

	FdImgDetailClickListener(final FdImgDetailPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		adapter.activity.finish();
	}
}
