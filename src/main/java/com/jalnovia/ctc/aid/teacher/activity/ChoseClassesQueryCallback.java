/*
 * Receives the result of the class list query and closes the progress dialog. On success it
 * replaces the screen's class list and refreshes the adapter; otherwise it shows a failure toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.teacher.remote.ClassListLoader;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.util.Collection;

final class ChoseClassesQueryCallback extends ResultCallback {
	
	final ChoseClassesActivity activity;
	private final ProgressDialog dialog;

	ChoseClassesQueryCallback(final ChoseClassesActivity activity,
			final ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected final void onResult(final int resultCode, final Object result) {
		// The dialog is dismissed before the result is checked, so it closes on success and on
		// failure alike.
		dialog.dismiss();
		if (resultCode == 1 && result != null) {
			// The shared selection set is cleared together with the list, so no earlier selection
			// carries over to the newly loaded classes.
			ClassListLoader.selectedClasses.clear();
			activity.classes.clear();
			activity.classes.addAll((Collection) result);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show("查询班级失败...");
		}
	}

}
