/*
 * Keeps the banner dot indicators matched to the selected page: one dot becomes selected and every
 * other dot normal.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.jalnovia.ctc.aid.teacher.R;

final class MainPageChangeListener implements OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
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
		for (int i = 0; i < activity.dotIndicators.length; i++) {
			// The remainder lets page positions run past the dot count; with 3 dots, page 4
			// selects dot 1 and the loop resets dots 0 and 2.
			activity.dotIndicators[position % activity.dotIndicators.length]
					.setBackgroundResource(R.drawable.banner_dot_selected);
			if (position % activity.dotIndicators.length != i)
				activity.dotIndicators[i].setBackgroundResource(R.drawable.banner_dot_normal);
		}
	}

}
