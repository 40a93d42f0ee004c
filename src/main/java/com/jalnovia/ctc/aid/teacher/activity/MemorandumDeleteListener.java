/*
 * Deletes one memo from the list. It drops the entry from the activity's data, deletes the stored
 * memo by its id, then refreshes the list adapter.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.widget.OnDeleteListener;

final class MemorandumDeleteListener implements OnDeleteListener {
	final MemorandumActivity activity;

	MemorandumDeleteListener(MemorandumActivity memorandumActivity) {
		this.activity = memorandumActivity;
	}

	@Override
	public final void onDelete(int index) {
		// The id is read before removal, because afterwards index refers to the next entry or to
		// nothing.
		String notiId = this.activity.memoData.get(index).getNotiId();
		this.activity.memoData.remove(index);
		MemorandumActivity.deleteMemo(notiId);
		this.activity.memoAdapter.notifyDataSetChanged();
	}
}
