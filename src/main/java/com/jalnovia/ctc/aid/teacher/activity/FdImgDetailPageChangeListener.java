/*
 * Keeps the image viewer's page counter in step with the pager as pages are selected.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.support.v4.view.ViewPager;

final class FdImgDetailPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final FdImgDetailActivity activity;

	FdImgDetailPageChangeListener(final FdImgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position,
			final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(final int pos) {
		// Shows a one-based position over the total, e.g. page index 2 of a 5-image message reads
		// "3/5"; with no message the total shows 0.
		activity.pageCounter.setText(new StringBuilder(String.valueOf(pos + 1))
				.append("/").append(activity.message == null ? 0 : activity.message.getImgCount()).toString());
	}
}
