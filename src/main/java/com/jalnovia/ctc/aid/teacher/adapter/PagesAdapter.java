/*
 * Presents a fixed list of views as an effectively endless pager. getCount is Integer.MAX_VALUE
 * and each position maps to views.get(position % views.size()), so with three views position 7
 * shows view 1. The list must be non-empty, since a zero size makes the modulo throw
 * ArithmeticException.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Viewpager adapter
 * 
 */
public class PagesAdapter extends PagerAdapter {
	ArrayList<View> views;

	public PagesAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % views.size()));
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Exceptions from addView, such as the view already having a parent, are printed, and the
		// view is still returned.
		try {
			((ViewPager) container).addView(views.get(position % views.size()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return views.get(position % views.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}

}
