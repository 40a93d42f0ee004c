package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

final class FdTbSendImgButtonClickListener implements View.OnClickListener {

	final FdTbSendImgActivity activity;

	FdTbSendImgButtonClickListener(final FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// showPickerPopup runs on every click, before the chosen photo action starts.
		activity.showPickerPopup();
		switch (v.getId()) {
		case 2131099866:
			activity.takePhoto();
			break;
		case 2131099867:
			activity.pickFromGallery();
			break;
		}
	}
}
