/*
 * Opens GrowUpHomeActivity for the tapped child and passes its account id under "ci", the key
 * AlbumCoverClickListener also uses for the child id.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;

final class GrowUpChildClickListener implements AdapterView.OnItemClickListener {

	final GrowUpChildListActivity activity;

	GrowUpChildClickListener(GrowUpChildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		QueryAlbumChild child = (QueryAlbumChild) activity.adapter.getItem(position);
		Intent intent = new Intent(activity, GrowUpHomeActivity.class);
		intent.putExtra("ci", child.getAccId());
		activity.startActivity(intent);
	}

}
