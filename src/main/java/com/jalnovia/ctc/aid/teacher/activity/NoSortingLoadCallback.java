/*
 * Replaces GrowUpNoSortingActivity's child list with the loaded one and refreshes its child
 * adapter. Nothing changes on failure or a null result.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

import java.util.ArrayList;

final class NoSortingLoadCallback extends ResultCallback {

	final GrowUpNoSortingActivity activity;

	NoSortingLoadCallback(GrowUpNoSortingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		if (resultCode == 1 && result != null) {
			activity.childList.clear();
			activity.childList.addAll((ArrayList) result);
			activity.childAdapter.notifyDataSetChanged();
		}
	}
}
