/*
 * Lists notices with a title, the sender name and a send time formatted by DateUtil.formatTime.
 * Each row also has an add button that saves the notice as a memo through AddToMemoListener. Rows
 * are recycled with a NoticeHolder kept as the view tag.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.util.DateUtil;

import java.util.ArrayList;

/**
 * 通知列表
 *
 */
public final class NoticeAdapter extends BaseAdapter {

	private ArrayList<NoticeObj> notices;

	public NoticeAdapter(final ArrayList<NoticeObj> notices) {
		this.notices = notices;
	}

	@Override
	public final int getCount() {
		return notices.size();
	}

	@Override
	public final Object getItem(final int position) {
		return notices.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		NoticeHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, null);
			holder = new NoticeHolder(this);
			// The layout's child_name, msg and header_text views hold the title, sender and time
			// here.
			holder.titleText = (TextView) convertView.findViewById(R.id.child_name);
			holder.senderText = (TextView) convertView.findViewById(R.id.msg);
			holder.timeText = (TextView) convertView.findViewById(R.id.header_text);
			holder.addButton = (ImageButton) convertView.findViewById(R.id.btn_add);
			convertView.setTag(holder);
		} else {
			holder = (NoticeHolder) convertView.getTag();
		}

		NoticeObj notice = (NoticeObj) getItem(position);
		holder.titleText.setText(notice.getTitle());
		// timeSend must parse as a long, or parseLong throws NumberFormatException.
		holder.timeText.setText(DateUtil.formatTime(Long.parseLong(notice.getTimeSend())));
		holder.senderText.setText(notice.getSendName());
		// A new listener is set on each bind and replaces the one from the row's previous use.
		// That way the button always saves the notice now at this position.
		AddToMemoListener addListener = new AddToMemoListener(this, notice);
		holder.addButton.setOnClickListener(addListener);
		return convertView;
	}
}
