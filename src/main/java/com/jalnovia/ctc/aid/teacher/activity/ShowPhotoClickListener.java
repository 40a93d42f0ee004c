/*
 * Handles the photo picker's two buttons: confirm opens the detail screen with the current
 * selection, while the count view ends the picker with the selection attached.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;

final class ShowPhotoClickListener implements View.OnClickListener {
	final ShowPhotoActivity activity;

	ShowPhotoClickListener(ShowPhotoActivity showPhotoActivity) {
		this.activity = showPhotoActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm:
			Intent intent;
			// Confirm does nothing while the adapter has no photos, whether its data is null or
			// empty.
			if (this.activity.adapter.data != null && this.activity.adapter.data.size() != 0) {
				intent = new Intent();
				// The extras use the keys as they stand: r holds selectedIds, q photoIds, f the
				// button label, i the page index, b the multi-select flag and m the selection
				// limit.
				intent.putStringArrayListExtra("r", this.activity.selectedIds);
				intent.putStringArrayListExtra("q", this.activity.photoIds);
				intent.putExtra("f", this.activity.getString(R.string.btn_finish));
				intent.setClass(this.activity.getApplicationContext(), ShowPhotoDetailActivity.class);
				intent.putExtra("i", this.activity.pageIndex);
				intent.putExtra("b", this.activity.multiSelect);
				intent.putExtra("m", ShowPhotoActivity.maxSelectCount);
				// Request code 1000 identifies this launch when the detail screen returns its
				// result.
				this.activity.startActivityForResult(intent, 1000);
			}
			break;
		case R.id.count:
			Intent backIntent = new Intent();
			// Back returns RESULT_CANCELED but still carries the selection under "z"
			// and "d".
			backIntent.putStringArrayListExtra("z", this.activity.getPathsByIds(this.activity.selectedIds));
			backIntent.putStringArrayListExtra("d", this.activity.selectedIds);
			this.activity.setResult(Activity.RESULT_CANCELED, backIntent);
			this.activity.finish();
			break;
		}
	}
}
