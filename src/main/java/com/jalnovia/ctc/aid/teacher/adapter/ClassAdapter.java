/*
 * Shows each Classes entry's class name in an item_class row, recycling rows through a ClassHolder
 * kept as the view tag. A null list is treated as empty, and item ids are simply positions.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Classes;

import java.util.ArrayList;

/**
 * 班级列表
 *
 */
public final class ClassAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<Classes> classes;

	public ClassAdapter(final Context context, final ArrayList<Classes> classes) {
		inflater = LayoutInflater.from(context);
		this.classes = classes;
	}

	@Override
	public final int getCount() {
		return classes == null ? 0 : classes.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Returns null for a null list; otherwise ArrayList.get throws for an out-of-range
		// position.
		return classes == null ? null : classes.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ClassHolder holder;
		if (convertView == null) {
			// A holder is created only for a freshly inflated row; recycled rows reuse the holder
			// from their tag.
			convertView = inflater.inflate(R.layout.item_class, null);
			holder = new ClassHolder(this);
			convertView.setTag(holder);

			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
		} else {
			holder = (ClassHolder) convertView.getTag();
		}

		Classes schoolClass = (Classes) getItem(position);
		if (schoolClass != null) {
			holder.nameText.setText(schoolClass.getClassName());
		}

		return convertView;
	}
}
