/*
 * Wraps a layout inflated inside a host Activity so that a screen section can act as a page
 * without being an Activity itself. Subclasses pass their layout id to this constructor first,
 * then look up children with findView and open screens through startIntent, which hands the Intent
 * to the host Activity.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 封装页面基类。
 */
public abstract class BaseView {

	protected Activity activity;
	protected Resources resources;
	protected LayoutInflater inflater;
	protected View root;
	protected int layoutId;

	/**
	 * 初始化必要的UI函数。
	 */
	public BaseView(Activity activity, int layoutId) {
		this.activity = activity;
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(activity);
		// Inflated with no parent, so the root is detached until a container such as a pager
		// adapter adds it.
		root = inflater.inflate(layoutId, null);
		resources = activity.getResources();
	}

	/**
	 * 获取某个控件。
	 */
	public final View findView(int id) {
		return root.findViewById(id);
	}

	/**
	 * 启动新页面。
	 */
	public final void startIntent(Intent intent) {
		activity.startActivity(intent);
	}

	/**
	 * 获取Container
	 */
	public final View getRootView() {
		return root;
	}

	/**
	 * 获得Activity.
	 */
	public final Activity getActivity() {
		return activity;
	}
}
