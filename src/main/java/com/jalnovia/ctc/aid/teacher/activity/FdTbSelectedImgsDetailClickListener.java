/*
 * Handles the right title-bar button of the selected-images viewer by toggling selection for the
 * image on the pager's current page; clicks on any other view id are ignored.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;

final class FdTbSelectedImgsDetailClickListener implements
		View.OnClickListener {

	final FdTbSelectedImgsDetailActivity activity;

	FdTbSelectedImgsDetailClickListener(
			final FdTbSelectedImgsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			activity.toggleSelection(activity.viewPager.getCurrentItem());
			break;
		}
	}
}
