/*
 * Shows attendance messages grouped by class. Each row gives the child's name, the message, and
 * the class name looked up from the logged-in teacher's class list. A divider appears only where a
 * row's class differs from the previous row's, and the first row also shows the header text set
 * through setHeaderText. Rows are recycled through an AttendanceHolder stored as the view tag.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.AttendanceMsg;
import com.jalnovia.ctc.aid.teacher.entity.Classes;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.entity.UsrTeacher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 教师端考勤列表适配器
 *
 */
public final class AttendanceAdapter extends BaseAdapter {
	private ArrayList<AttendanceMsg> attendances;

	private String headerText = "";

	public AttendanceAdapter(final ArrayList<AttendanceMsg> attendances) {
		this.attendances = attendances;
	}

	public final void setHeaderText(final String headerText) {
		this.headerText = headerText;
	}

	public final int getCount() {
		// The list must be non-null, because there is no null check here.
		return attendances.size();
	}

	public final Object getItem(final int position) {
		return attendances.get(position);
	}

	public final long getItemId(final int position) {
		return 0;
	}

	public final View getView(final int position, View convertView, final ViewGroup parent) {
		AttendanceHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, null);
			holder = new AttendanceHolder(this);
			holder.classNameText = (TextView) convertView.findViewById(R.id.class_name);
			holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
			holder.childNameText = (TextView) convertView.findViewById(R.id.child_name);
			holder.msgText = (TextView) convertView.findViewById(R.id.msg);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (AttendanceHolder) convertView.getTag();
		}

		// The divider is reset to visible first because a recycled row may have hidden it. With
		// class ids A, A, B the dividers come out visible, gone, visible.
		holder.divider.setVisibility(View.VISIBLE);
		AttendanceMsg msg = (AttendanceMsg) getItem(position);
		if (position > 0) {
			AttendanceMsg previousMsg = (AttendanceMsg) getItem(position - 1);
			if (msg.getClassId().equals(previousMsg.getClassId())) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		User user = App.getInstance().getUserInfo();
		// The class name is filled in only when the user is a UsrTeacher and one of its classes
		// has the message's class id; the first match wins.
		if (user != null && user instanceof UsrTeacher) {
			Iterator<Classes> itr = ((UsrTeacher) user).getList().iterator();
			while (itr.hasNext()) {
				Classes teacherClass = itr.next();
				if (teacherClass.getClassId().equals(msg.getClassId())) {
					holder.classNameText.setText(teacherClass.getClassName());
					break;
				}
			}
		}
		if (position == 0) {
			holder.headerText.setText(headerText);
		}
		holder.childNameText.setText(msg.getChildName());
		holder.msgText.setText(msg.getMsg());
		return convertView;
	}
}
