/*
 * Extends the row holder with the grid that shows an album's thumbnails.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.GridView;

final class AlbumGridHolder extends AlbumViewHolder {
	GridView gridView;

	AlbumGridHolder() {
		super();
	}

}
