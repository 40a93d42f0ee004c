/*
 * Lists QueryAlbumChild entries by name, each with a check icon that is selected when the shared
 * static SendAlbumImagesTask.selectedChildren holds that child. The first bind of a row inflates
 * item_album_child and stores an AlbumChildHolder as the view tag, and later binds read it back. A
 * null list behaves as empty.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;

import java.util.ArrayList;

/**
 * 相册分发子列表
 *
 */
public final class AlbumChildAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<QueryAlbumChild> albumChildren;

	public AlbumChildAdapter(final Context context, final ArrayList<QueryAlbumChild> albumChildren) {
		inflater = LayoutInflater.from(context);
		this.albumChildren = albumChildren;
	}

	@Override
	public final int getCount() {
		// A null list gives a count of 0, so no rows are bound.
		return albumChildren == null ? 0 : albumChildren.size();
	}

	@Override
	public final Object getItem(final int position) {
		return albumChildren == null ? null : albumChildren.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		AlbumChildHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_album_child, null);
			holder = new AlbumChildHolder(this);
			convertView.setTag(holder);

			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
		} else {
			holder = (AlbumChildHolder) convertView.getTag();
		}

		QueryAlbumChild child = (QueryAlbumChild) getItem(position);
		if (child != null) {
			holder.nameText.setText(child.getName());
			// Membership is tested with contains, so it relies on QueryAlbumChild equality.
			// Changes to the selected collection appear only when the row is bound again.
			holder.checkIcon.setSelected(SendAlbumImagesTask.selectedChildren.contains(child));
		}

		return convertView;
	}
}
