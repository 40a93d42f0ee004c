/*
 * Toggles the tapped child in the static collection SendAlbumImagesTask.selectedChildren, then
 * redraws the child list and the selected-count label.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;

final class NoSortingItemClickListener implements AdapterView.OnItemClickListener {

	final GrowUpNoSortingActivity activity;

	NoSortingItemClickListener(GrowUpNoSortingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		QueryAlbumChild child = (QueryAlbumChild) activity.childAdapter
				.getItem(position);
		// Tapping a selected child removes it and tapping an unselected one adds it. The selection
		// lives in that shared static collection, not in the adapter.
		if (SendAlbumImagesTask.selectedChildren.contains(child)) {
			SendAlbumImagesTask.selectedChildren.remove(child);
		} else {
			SendAlbumImagesTask.selectedChildren.add(child);
		}
		activity.childAdapter.notifyDataSetChanged();
		// The label fills str_selected with the new size, e.g. two selected children give it the
		// value 2.
		activity.selectedCountView.setText(activity.getString(
				R.string.str_selected,
				SendAlbumImagesTask.selectedChildren.size()));
	}

}
