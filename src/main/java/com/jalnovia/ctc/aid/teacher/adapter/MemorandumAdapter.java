/*
 * Lists memos, each with a title line and a month/day date, and reuses row views through a
 * MemorandumHolder kept as the view tag. The list passed to the constructor must be non-null,
 * since getCount reads its size directly.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.MemorandumObj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 教师端备忘录适配器
 *
 */
public final class MemorandumAdapter extends BaseAdapter {
	private ArrayList<MemorandumObj> memorandums;

	public MemorandumAdapter(final ArrayList<MemorandumObj> memorandums) {
		this.memorandums = memorandums;
	}

	@Override
	public final int getCount() {
		return memorandums.size();
	}

	@Override
	public final Object getItem(final int position) {
		return memorandums.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		MemorandumHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memo, null);
			holder = new MemorandumHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.name_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.header_text);
			convertView.setTag(holder);
		} else {
			holder = (MemorandumHolder) convertView.getTag();
		}

		MemorandumObj memo = (MemorandumObj) getItem(position);
		// Memos of type "NOTICE", as created by AddToMemoListener, show their title; any other
		// type shows its content.
		if ("NOTICE".equals(memo.getType())) {
			holder.titleText.setText(memo.getTitle());
		} else {
			holder.titleText.setText(memo.getContent());
		}
		// timeSend holds epoch milliseconds as a string and is shown as a two-digit month and day
		// in the device's default time zone. A non-numeric value makes parseLong throw
		// NumberFormatException.
		holder.dateText.setText(new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date(Long.parseLong(memo.getTimeSend()))));
		return convertView;
	}
}
