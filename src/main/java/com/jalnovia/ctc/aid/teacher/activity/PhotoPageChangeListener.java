/*
 * Keeps the photo detail screen in step with the ViewPager. On each page selection it stores the
 * position on the activity, shows a one-based counter and refreshes the check icon for that page.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    private final TextView indicator;
    final ShowPhotoDetailActivity activity;

    PhotoPageChangeListener(ShowPhotoDetailActivity activity, TextView indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.position = position;
        // For example, position 2 with 5 paths shows "3 / 5"; a null list shows a total of 0.
        this.indicator.setText((this.activity.position + 1) + " / " + (this.activity.filePaths == null ? 0 : this.activity.filePaths.size()));
        this.activity.updateCheckIcon(position);
    }
}
