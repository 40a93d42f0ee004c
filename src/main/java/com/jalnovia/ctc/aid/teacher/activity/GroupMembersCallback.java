/*
 * Fills GroupersActivity's member list from the server result, replacing earlier entries and
 * refreshing the adapter. The progress dialog is dismissed first whatever the outcome, and a
 * failure shows a toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.util.Collection;

final class GroupMembersCallback extends ResultCallback {

	final GroupersActivity activity;
	private final ProgressDialog progress;

	GroupMembersCallback(GroupersActivity activity, ProgressDialog progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		progress.dismiss();
		if (resultCode == 1 && result != null) {
			activity.friendList.clear();
			activity.friendList.addAll((Collection) result);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show("获取群成员失败");
		}
	}

}
