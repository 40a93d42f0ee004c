package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;

/**
 * This is set on every album row by AlbumAdapter.getView. Nothing happens without a listener.
 */
final class AlbumClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;

	AlbumClickListener(AlbumAdapter albumAdapter) {
		adapter = albumAdapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener == null) {
			return;
		}
		switch (v.getId()) {
		// Only views with the id album_cell are handled; the row opens its album at the first
		// picture.
		case R.id.album_cell:
			AlbumSelectListener selectListener = adapter.listener;
			selectListener.onAlbumImageClick((AlbumMessage) v.getTag(R.id.album_selected), 0);
			break;
		default:
			break;
		}
	}

}
