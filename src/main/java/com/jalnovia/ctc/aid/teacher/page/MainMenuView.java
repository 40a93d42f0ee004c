/*
 * Main menu page with six entries, each paired with a badge view. Clicking an entry hides its
 * badge and opens its screen, except the class entry, which switches the host MainActivity to tab
 * 0. showBadge is the only call here that turns a badge on, and it lights only the notification
 * badge. The attendance and two web entries read the user and web URLs from App at click time.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.activity.AttendanceActivity;
import com.jalnovia.ctc.aid.teacher.activity.CaldroidSampleActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeActivity;
import com.jalnovia.ctc.aid.teacher.activity.WebViewActivity;
import com.jalnovia.ctc.aid.teacher.entity.UserEntity;

import java.util.HashMap;

/**
 * 封装主页面。
 */
public final class MainMenuView extends BaseView implements
		View.OnClickListener {

	/**
	 * Badge views keyed 0 to 5 in the order put below; hideBadge and showBadge look them up only
	 * by these keys.
	 */
	private HashMap<Integer, View> badgeViews = new HashMap<Integer, View>();

	/**
	 * 初始化页面。
	 */
	public MainMenuView(Activity activity) {
		super(activity, R.layout.menu_content);
		findView(R.id.classre_hu).setOnClickListener(this);
		findView(R.id.main_attend).setOnClickListener(this);
		findView(R.id.main_diet).setOnClickListener(this);
		findView(R.id.main_activi).setOnClickListener(this);
		findView(R.id.main_note).setOnClickListener(this);
		findView(R.id.main_notification).setOnClickListener(this);

		// Each badge is a separate child view next to its entry; the map keys below, not layout
		// order, decide which badge an index hides.
		View classre_hu = findView(R.id.classre_hu_badge_right_top_imageview);
		View main_attend = findView(R.id.main_attend_badge_right_top_imageview);
		View main_diet = findView(R.id.main_diet_badge_right_top_imageview);
		View main_activi = findView(R.id.main_activi_badge_right_top_imageview);
		View main_note = findView(R.id.main_note_badge_right_top_imageview);
		View main_notification = findView(R.id.main_notification_badge_right_top_imageview);

		// Keys: 0 classre_hu, 1 main_attend, 2 main_diet, 3 main_notification, 4 main_note,
		// 5 main_activi.
		badgeViews.put(0, classre_hu);
		badgeViews.put(1, main_attend);
		badgeViews.put(2, main_diet);
		badgeViews.put(3, main_notification);
		badgeViews.put(4, main_note);
		badgeViews.put(5, main_activi);

	}

	/**
	 * 隐藏红点。
	 */
	private void hideBadge(int index) {
		// Valid keys are 0 to 5; any other index returns null and setVisibility throws
		// NullPointerException.
		View badgeView = badgeViews.get(index);
		// INVISIBLE keeps the badge's space in the layout, so the entry does not shift.
		badgeView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示红点。
	 */
	public final void showBadge() {
		// Always shows key 3, the badge of the notification entry.
		View noticeView = badgeViews.get(3);
		noticeView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_notification: {
			// Key 3 is the one the constructor gave to the notification badge.
			hideBadge(3);
			Intent intent = new Intent(activity, NoticeActivity.class);
			startIntent(intent);
			break;
		}
		// Casts the host to MainActivity, so this entry requires that host, and it hides no badge.
		case R.id.classre_hu:
			((MainActivity) activity).getTabController().selectTab(0);
			break;
		case R.id.main_attend: {
			hideBadge(1);
			UserEntity user = App.getInstance().getUserEntity();
			// Only a non-null user of type "3" opens attendance; a null user or any other type
			// opens the calendar sample screen.
			if (user != null && user.getUserType().equals("3")) {
				Intent intent1 = new Intent(activity,
						AttendanceActivity.class);
				startIntent(intent1);
			} else {
				Intent intent2 = new Intent(activity,
						CaldroidSampleActivity.class);
				startIntent(intent2);
			}

			break;
		}
		case R.id.main_diet: {
			hideBadge(2);
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra(
					"T",
					resources.getString(R.string.app_main_activity_main_tab_diet));
			// When App has no web URL object, the page gets an empty URL string instead of null.
			intent.putExtra(
					"U",
					App.getInstance().getWebUrl() == null ? "" : App
							.getInstance().getWebUrl().getDietaryUrl());
			startIntent(intent);
			break;
		}
		case R.id.main_activi: {
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra(
					"T",
					resources.getString(R.string.app_main_activity_main_tab_activi));
			intent.putExtra("U", App.getInstance().getWebUrl() == null ? "" : App
							.getInstance().getWebUrl().getEventUrl());
			startIntent(intent);
			// This entry hides its badge after launching rather than before; startActivity returns
			// without waiting, so the badge still changes at once.
			hideBadge(5);
			break;
		}
		case R.id.main_note: {
			hideBadge(4);
			Intent intent = new Intent(activity, MemorandumActivity.class);
			startIntent(intent);
			break;
		}
		default:
			break;
		}
	}

}
