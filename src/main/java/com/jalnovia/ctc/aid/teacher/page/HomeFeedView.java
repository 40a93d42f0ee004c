/*
 * Home feed page with a classes entry and a grow-up entry, each with a badge that a remote check
 * turns on and a click turns off. refreshData starts a new-circle check and a new-album check,
 * each with a callback that sets the matching badge, and runs at most once per two minutes after
 * its first call. Clicks read the current user from App to choose the next screen.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.activity.ChoseClassesForCircle;
import com.jalnovia.ctc.aid.teacher.activity.FriendTribeHomeActivity;
import com.jalnovia.ctc.aid.teacher.activity.FriendTribeHomeTeacherActivity;
import com.jalnovia.ctc.aid.teacher.activity.GrowUpHomeActivity;
import com.jalnovia.ctc.aid.teacher.remote.NewAlbumRequest;
import com.jalnovia.ctc.aid.teacher.remote.NewCircleRequest;
import com.jalnovia.ctc.aid.teacher.entity.Classes;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.entity.UsrTeacher;

import java.util.ArrayList;

/**
 * 主页面动态。
 */
public final class HomeFeedView extends BaseView implements
		View.OnClickListener {

	View classesBadge;
	View growUpBadge;
	private NewCircleRequest newCircleRequest;
	private NewAlbumRequest newAlbumRequest;
	/**
	 * The constructor sets this to the current time, so only firstLoad lets the first refreshData
	 * run before two minutes pass.
	 */
	private long lastRefreshTime = 0L;
	private boolean firstLoad = true;

	/**
	 * 初始化。
	 */
	public HomeFeedView(Activity activity) {
		super(activity, R.layout.main_homefeed);
		findView(R.id.classes).setOnClickListener(this);
		findView(R.id.grow_up).setOnClickListener(this);
		findView(R.id.backup).setOnClickListener(this);
		classesBadge = findView(R.id.classes_badge_right_top_imageview);
		growUpBadge = findView(R.id.grow_up_badge_right_top_imageview);
		lastRefreshTime = System.currentTimeMillis();
	}

	/**
	 * 动态页面数据刷新，两分钟内最多刷新一次。
	 */
	public final void refreshData() {
		long interval = System.currentTimeMillis() - lastRefreshTime;
		// 1000 * 60 * 2 is 120000 ms, so a call 90000 ms after the last refresh does nothing,
		// while one at 120000 ms runs both checks.
		if (firstLoad || interval >= 1000 * 60 * 2) {
			firstLoad = false;
			if (newCircleRequest == null) {
				newCircleRequest = new NewCircleRequest();
			}
			// Each request object is created once and reused, and one still running from an
			// earlier cycle is not started again.
			if (!newCircleRequest.isRunning()) {
				newCircleRequest.checkNewCircle(App.getInstance().getClassId(), App.getInstance().getLastCid(),
						new ClassesBadgeCallback(this));
			}

			if (newAlbumRequest == null) {
				newAlbumRequest = new NewAlbumRequest();
			}
			if (!newAlbumRequest.isRunning()) {
				newAlbumRequest.checkNewAlbum(App.getInstance().getAccId(), App.getInstance().getLastAid(),
						new GrowUpBadgeCallback(this));
			}
			lastRefreshTime = System.currentTimeMillis();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {

		case R.id.classes:
			classesBadge.setVisibility(View.INVISIBLE);
			Intent intent;
			User user = App.getInstance().getUserInfo();
			if (user != null && user instanceof UsrTeacher) {
				UsrTeacher usrTeacher = (UsrTeacher) user;
				ArrayList<Classes> list = usrTeacher.getList();
				// A null list, or any count other than one, opens the class chooser with that
				// list. Exactly one class is stored as the current class id and opens its circle
				// directly. A user who is not a teacher gets no navigation.
				if (list == null || list.size() != 1) {
					intent = new Intent(activity, ChoseClassesForCircle.class);
					intent.putParcelableArrayListExtra("LIST", list);
					startIntent(intent);
				} else {
					App.getInstance().setClassId(list.get(0).getClassId());
					startIntent(new Intent(activity,
							FriendTribeHomeActivity.class));
				}
			}
			break;
		case R.id.grow_up:
			growUpBadge.setVisibility(View.INVISIBLE);
			String userType = App.getInstance().getUserEntity().getUserType();
			// User type "1" opens the growth page for the current child id, "3" opens the teacher
			// page, and any other type opens nothing.
			if ("1".equals(userType)) {
				Intent intent1 = new Intent(activity, GrowUpHomeActivity.class);
				intent1.putExtra("ci", App.getInstance().getChildId());
				startIntent(intent1);
			} else if ("3".equals(App.getInstance().getUserEntity()
					.getUserType())) {
				startIntent(new Intent(activity,
						FriendTribeHomeTeacherActivity.class));
			}
			break;
		default:
			break;
		}
	}

}
