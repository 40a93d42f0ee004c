/*
 * Routes taps on the send screen's image grid. The last cell, which the grid adapter fills with
 * the add button, opens the picture picker; any other cell previews the images starting from that
 * position.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

final class FdTbSendImgItemClickListener implements AdapterView.OnItemClickListener {

	final FdTbSendImgActivity activity;

	FdTbSendImgItemClickListener(final FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		if (position == activity.imageAdapter.getCount() - 1) {
			activity.showPickerPopup();
		} else {
			activity.previewImages(position);
		}
	}

}
