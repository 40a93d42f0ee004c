/*
 * Follows page changes in the selected-images viewer. It stores the new index on the activity,
 * rewrites the title counter and refreshes the check icon for that page.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

final class FdTbSelectedImgsPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final FdTbSelectedImgsDetailActivity activity;
	private final TextView titleView;

	FdTbSelectedImgsPageChangeListener(
			final FdTbSelectedImgsDetailActivity activity, final TextView titleView) {
		this.activity = activity;
		this.titleView = titleView;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(final int position) {
		activity.currentIndex = position;
		// The title is one-based, so index 0 of 4 images reads "1 / 4".
		titleView.setText(new StringBuilder(String.valueOf(activity.currentIndex + 1)).append(" / ")
				.append(activity.totalCount).toString());

		// Updates the check mark so that it matches the page just selected.
		activity.updateCheckIcon(position);
	}
}
