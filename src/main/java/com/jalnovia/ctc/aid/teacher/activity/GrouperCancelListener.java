/*
 * When the loading dialog is cancelled, stops the activity's request if one exists and then lets
 * GroupersActivity react through onRequestCancelled.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class GrouperCancelListener implements DialogInterface.OnCancelListener {

	final GroupersActivity activity;

	GrouperCancelListener(GroupersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.requestTask != null) {
			activity.requestTask.cancel();
			GroupersActivity.onRequestCancelled(activity);
		}
	}

}
