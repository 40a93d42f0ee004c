/*
 * Replaces GrowUpChildListActivity's child list with the returned one and refreshes the adapter.
 * On failure or a null result the current list stays untouched.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

import java.util.ArrayList;

final class GrowUpChildListCallback extends ResultCallback {
	final GrowUpChildListActivity activity;

	GrowUpChildListCallback(GrowUpChildListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		if (resultCode == 1 && result != null) {
			activity.childList.clear();
			activity.childList.addAll((ArrayList) result);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
