/*
 * Lists classes for a notice, each row showing the class name and a check icon. The icon's
 * selected state mirrors the static ClassListLoader.selectedClasses collection shared with the
 * loader. The first bind of a row inflates item_class_for_notice and tags it with a
 * ClassForNoticeHolder, and later binds reuse that holder. A null list behaves as empty.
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
import com.jalnovia.ctc.aid.teacher.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.teacher.remote.ClassListLoader;

import java.util.ArrayList;

/**
 * 发布通知 班级列表适配器
 * 
 */
public final class ClassForNoticeAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<ClassesForNotice> classesForNotice;

	public ClassForNoticeAdapter(final Context context, final ArrayList<ClassesForNotice> classesForNotice) {
		inflater = LayoutInflater.from(context);
		this.classesForNotice = classesForNotice;
	}

	@Override
	public final int getCount() {
		// With a null list the count is 0 and getItem returns null, so no row is bound.
		return classesForNotice == null ? 0 : classesForNotice.size();
	}

	@Override
	public final Object getItem(final int position) {
		return classesForNotice == null ? null : classesForNotice.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Item ids equal positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ClassForNoticeHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_class_for_notice, null);
			holder = new ClassForNoticeHolder(this);
			convertView.setTag(holder);

			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
		} else {
			holder = (ClassForNoticeHolder) convertView.getTag();
		}

		ClassesForNotice obj = (ClassesForNotice) getItem(position);
		if (obj != null) {
			holder.nameText.setText(obj.getClassName());
			// Selected only when ClassListLoader.selectedClasses contains this class, using
			// ClassesForNotice equality. A change there shows only after the row is bound again.
			holder.checkIcon.setSelected(ClassListLoader.selectedClasses.contains(obj));
		}

		return convertView;
	}
}
