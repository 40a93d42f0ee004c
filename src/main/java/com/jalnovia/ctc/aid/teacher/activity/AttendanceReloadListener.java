/*
 * Reloads attendance on the activity, reached through the result callback, when the remote task
 * signals completion.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.remote.OnFinishListener;

/**
 * Refreshes the callback's activity once the task reports completion.
 */
final class AttendanceReloadListener implements OnFinishListener {
	final AttendanceResultCallback callback;

	AttendanceReloadListener(AttendanceResultCallback attendanceResultCallback) {
		this.callback = attendanceResultCallback;
	}

	@Override
	public final void onComplete() {
		callback.activity.loadAttendance();
	}
}
