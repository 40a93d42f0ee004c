/*
 * Pages through BaseView tabs added with addTab. It puts each tab's root view into the pager
 * container when the page is created and removes it when the page is destroyed. The page object is
 * the root view itself, which is why isViewFromObject compares by identity.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.ctc.aid.teacher.page.BaseView;

import java.util.ArrayList;
import java.util.List;

public class ContactsTabAdapter extends PagerAdapter {

	private List<BaseView> tabs;

	public final void addTab(final BaseView tab) {
		// The list is created on the first addTab, so the count is 0 before any tab is added.
		if (tabs == null) {
			tabs = new ArrayList<BaseView>();
		}
		tabs.add(tab);
	}

	@Override
	public int getCount() {
		return tabs == null ? 0 : tabs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(tabs.get(position).getRootView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = tabs.get(position).getRootView();
		container.addView(view);
		return view;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
