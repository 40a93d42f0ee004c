/*
 * Handles the attendance list result for AttendanceActivity. It always ends the pull-to-refresh
 * first. On success it replaces the activity's messages with the returned list and refreshes the
 * adapter. On a non-1 code or a null result it ends loading and shows a failure toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.LoginHelper;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.util.ArrayList;

final class AttendanceResultCallback extends ResultCallback {

	final AttendanceActivity activity;

	AttendanceResultCallback(AttendanceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		activity.listView.onRefreshComplete();
		if (resultCode == 1 && result != null) {
			// The result "F5000" starts a login, with an AttendanceReloadListener wrapping this callback.
			if ("F5000".equals(result)) {
				LoginHelper.ensureLoggedIn(activity, new AttendanceReloadListener(this));
			} else {
				// Clearing before addAll replaces the whole list instead of appending, so repeated
				// refreshes do not duplicate rows.
				activity.messages.clear();
				activity.messages.addAll((ArrayList) result);
				activity.endLoading();
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.endLoading();
			ToastUtil.show(R.string.get_attendance_fail);
		}
	}
}
