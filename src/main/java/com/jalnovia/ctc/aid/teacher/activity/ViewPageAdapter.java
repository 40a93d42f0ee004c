/*
 * Pages through a caller-supplied list of prebuilt Views. The view for a position is added to the
 * ViewPager when the page is created and removed when it is destroyed. The list reference is kept
 * as given, so outside changes to it must be followed by notifying the adapter.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class ViewPageAdapter extends PagerAdapter {
    private final ArrayList views;
    final ViewpageActivity activity;
    
    ViewPageAdapter(ViewpageActivity activity, ArrayList views) {
        this.activity = activity;
        this.views = views;
    }
    
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    /**
     * 往container 添加一个View
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position));
        // The view itself is the page key, which is what the identity check in isViewFromObject
        // expects.
        return views.get(position);
    }

    /**
     * 从container中 删除一个View
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public void startUpdate(View container) {}

    @Override
    public void finishUpdate(View container) {}

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    /**
     * Returning null means no adapter state is saved, so restoreState never has anything to read.
     */
    @Override
    public Parcelable saveState() {return null;}
}
