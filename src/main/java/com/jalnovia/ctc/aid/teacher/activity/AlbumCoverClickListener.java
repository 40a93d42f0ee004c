/*
 * Opens FdTbUserDetailActivity when an album cover page is tapped.
 * AlbumCoverPagerAdapter.instantiateItem creates one listener per page. Each listener holds that
 * page's cover and the two text views already filled for it, so the click passes on the same year
 * and term labels the user sees.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.entity.AlbumCover;
import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;

final class AlbumCoverClickListener implements View.OnClickListener {

	final AlbumCoverPagerAdapter adapter;
	private final AlbumCover albumCover;
	private final TextView titleTv;
	private final TextView typeTv;

	AlbumCoverClickListener(AlbumCoverPagerAdapter adapter,
			AlbumCover albumCover, TextView titleTv, TextView typeTv) {
		this.adapter = adapter;
		this.albumCover = albumCover;
		this.titleTv = titleTv;
		this.typeTv = typeTv;
	}

	@Override
	public final void onClick(View v) {
		// The AlbumMessage copies the cover's id, text, time and image list and adds the child id
		// from the activity. It travels as the "AM" extra next to the separate "ci" and "s1" ids.
		AlbumMessage message = new AlbumMessage();
		message.setAccId(adapter.activity.childId);
		message.setAlbumId(albumCover.getAlbumId());
		message.setAlbumMsg(albumCover.getAlbumMsg());
		message.setDateTime(albumCover.getDateTime());
		message.setImageList(albumCover.getImageList());
		Intent intent = new Intent(adapter.activity, FdTbUserDetailActivity.class);
		intent.putExtra("t1", titleTv.getText());
		intent.putExtra("t2", typeTv.getText());
		intent.putExtra("ci", adapter.activity.childId);
		intent.putExtra("s1", albumCover.getAlbumId());
		intent.putExtra("AM", message);
		adapter.activity.startActivity(intent);
	}

}
