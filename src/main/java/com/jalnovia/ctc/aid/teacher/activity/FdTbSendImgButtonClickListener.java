/*
 * Handles the picture picker's options on the send screen. Every click first calls
 * showPickerPopup; after that, the photograph option starts a camera capture and the gallery
 * option opens the gallery.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;

final class FdTbSendImgButtonClickListener implements View.OnClickListener {

	final FdTbSendImgActivity activity;

	FdTbSendImgButtonClickListener(final FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showPickerPopup();
		switch (v.getId()) {
		case R.id.photograph_txt:
			activity.takePhoto();
			break;
		case R.id.gallery_txt:
			activity.pickFromGallery();
			break;
		}
	}
}
