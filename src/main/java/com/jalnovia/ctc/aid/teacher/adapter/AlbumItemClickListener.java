/*
 * Reports a tap on a thumbnail in an album row's grid to the owning adapter's AlbumSelectListener,
 * pairing the album captured at bind time with the tapped grid position.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumAdapter adapter;
	private final GridView gridView;
	private final AlbumMessage message;

	AlbumItemClickListener(AlbumAdapter albumAdapter, GridView gridView,
			AlbumMessage albumMessage) {
		adapter = albumAdapter;
		this.gridView = gridView;
		message = albumMessage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener is read at click time, and while it is null the tap is ignored.
		if (adapter.listener != null) {
			adapter.listener.onAlbumImageClick(message, position);
		}

	}
}
