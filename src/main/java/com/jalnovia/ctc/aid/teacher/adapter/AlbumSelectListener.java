package com.jalnovia.ctc.aid.teacher.adapter;

import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;

public interface AlbumSelectListener {
	/**
	 * position is the thumbnail index within the album grid, not the row index.
	 */
	public void onAlbumImageClick(AlbumMessage albumMessage, int position);
}
