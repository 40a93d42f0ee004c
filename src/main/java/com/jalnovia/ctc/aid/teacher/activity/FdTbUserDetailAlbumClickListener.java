/*
 * Opens the image viewer when an album image is tapped. The album entry's owner, images, id, text
 * and time are copied into a CircleMessage, which is the message type the viewer receives.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.AlbumSelectListener;
import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;

final class FdTbUserDetailAlbumClickListener implements AlbumSelectListener {

	final FdTbUserDetailActivity activity;

	FdTbUserDetailAlbumClickListener(final FdTbUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlbumImageClick(final AlbumMessage albumMessage, final int position) {
		Intent intent = new Intent();
		
		CircleMessage message = new CircleMessage();
		message.setAccId(albumMessage.getAccId());
		message.setImageList(albumMessage.getImageList());
		message.setCircleId(albumMessage.getAlbumId());
		message.setCircleMsg(albumMessage.getAlbumMsg());
		message.setDateTime(albumMessage.getDateTime());
		
		// The extras carry the viewer title under "f", the message under "q" and the index of the
		// tapped image under "c", so the viewer can open at that image.
		intent.putExtra("f", activity.getString(R.string.album_detail_title));
		intent.putExtra("q", message);
		intent.putExtra("c", position);
		intent.setClass(activity.getApplicationContext(), FdImgDetailActivity.class);
		activity.startActivity(intent);
	}
}
