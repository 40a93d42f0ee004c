/*
 * Connects the pull-to-refresh list to the attendance screen. Pulling down reloads attendance
 * through the activity, and pulling up takes no action.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ListView;

final class AttendanceRefreshListener implements
		com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.OnRefreshListener<ListView> {

	final AttendanceActivity activity;

	AttendanceRefreshListener(final AttendanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownRefresh() {
		activity.loadAttendance();
	}

	@Override
	public final void onPullUpRefresh() {
	}

}
