/*
 * Opens PersonalActivity for the group member tapped in GroupersActivity's list.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.teacher.entity.Friend;

final class GrouperItemClickListener implements AdapterView.OnItemClickListener {

	final GroupersActivity activity;

	GrouperItemClickListener(GroupersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		Friend friend = (Friend) activity.adapter.getItem(position);
		// Extras "ID", "T", "IM" and "HD" carry the friend's account id, account type, IM id and
		// portrait name, while "F" is always "1".
		Intent intent = new Intent(activity, PersonalActivity.class);
		intent.putExtra("ID", friend.getAccId());
		intent.putExtra("T", friend.getAccType());
		intent.putExtra("IM", friend.getImUuId());
		intent.putExtra("F", "1");
		intent.putExtra("HD", friend.getPortraitName());
		activity.startActivity(intent);
	}

}
