/*
 * Shows the names of QueryAlbumChild entries, one per item_album_name row, with no selection
 * state. The first bind of a row inflates it and tags it with an AlbumNameHolder. Recycled rows
 * reuse that holder, so each bind only resets the name text.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;

import java.util.ArrayList;

/**
 * 相册上传 已选择儿童 记录
 */
public final class AlbumNameAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<QueryAlbumChild> albumChildren;

	public AlbumNameAdapter(final Context context, final ArrayList<QueryAlbumChild> albumChildren) {
		inflater = LayoutInflater.from(context);
		this.albumChildren = albumChildren;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, and getItem likewise returns null for it.
		return albumChildren == null ? 0 : albumChildren.size();
	}

	@Override
	public final Object getItem(final int position) {
		return albumChildren == null ? null : albumChildren.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The id is just the position, so ids change if the list is reordered.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		AlbumNameHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_album_name, null);
			holder = new AlbumNameHolder(this);
			convertView.setTag(holder);

			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
		} else {
			holder = (AlbumNameHolder) convertView.getTag();
		}

		QueryAlbumChild child = (QueryAlbumChild) getItem(position);
		if (child != null) {
			holder.nameText.setText(child.getName());
		}

		return convertView;
	}
}
