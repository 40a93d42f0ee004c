// Stand-in for the side-menu library (not served under this name): a small working side menu.
// It lies over the activity's window, holds its items in order down the left side, opens when the
// menu button is tapped and closes on a tap beside the list (telling its OnMenuListener). While it is
// closed, every touch the activity hands it goes on to the activity's own views.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ResideMenu extends FrameLayout implements View.OnClickListener {

	/** Told when the menu closes. */
	public interface OnMenuListener {
		void closeMenu();
	}

	private final LinearLayout menuList;
	private Activity activity;
	private OnMenuListener listener;

	public ResideMenu(Context context) {
		super(context);
		menuList = new LinearLayout(context);
		menuList.setOrientation(LinearLayout.VERTICAL);
		menuList.setClickable(true);
		int width = (int) (240 * context.getResources().getDisplayMetrics().density);
		addView(menuList, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		setOnClickListener(this);
		setVisibility(View.GONE);
	}

	/** 外观：半透明遮罩，蓝色菜单栏 */
	public void a() {
		setBackgroundColor(0x80000000);
		menuList.setBackgroundColor(0xFF1565C0);
	}

	/** 盖在activity的窗口上 */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		((ViewGroup) activity.getWindow().getDecorView()).addView(this,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenuListener(OnMenuListener listener) {
		this.listener = listener;
	}

	/** 滑动开关：本替身只由菜单按钮打开 */
	public void f() {
	}

	public void b() {
	}

	public void addMenuItem(ResideMenuItem item) {
		menuList.addView(item);
	}

	/** 菜单项添加完毕 */
	public void d() {
	}

	/** 点击此按钮打开菜单 */
	public void a(View menuButton) {
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMenu();
			}
		});
	}

	/**
	 * Opening only shows this overlay; the library's menu also shrinks and slides the activity's
	 * own view with an animation, and its listener hears of the opening too.
	 */
	private void openMenu() {
		setVisibility(View.VISIBLE);
	}

	private void closeMenu() {
		setVisibility(View.GONE);
		if (listener != null) {
			listener.closeMenu();
		}
	}

	private boolean isOpened() {
		return getVisibility() == View.VISIBLE;
	}

	/** 点在菜单列表之外：关闭 */
	@Override
	public void onClick(View v) {
		closeMenu();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isOpened() || activity == null) {
			return super.dispatchTouchEvent(ev);
		}
		return activity.getWindow().superDispatchTouchEvent(ev);
	}
}
