/*
 * Records the selected pager page in GrowUpHomeActivity and rewrites the page indicator. Only page
 * selection is handled.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.support.v4.view.ViewPager;

final class GrowUpPageChangeListener implements ViewPager.OnPageChangeListener {

	final GrowUpHomeActivity activity;

	GrowUpPageChangeListener(GrowUpHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentPage = position;
		// The position is zero-based, so position 2 with 4 covers reads "3 / 4".
		activity.pageIndicator.setText(new StringBuilder(String
				.valueOf(activity.currentPage + 1)).append(" / ")
				.append(activity.albumCovers == null ? 0 : activity.albumCovers.size())
				.toString());
	}

}
