/*
 * Lists friends by nickname, with a portrait loaded by CommonUtils.displayPortrait from the
 * friend's portrait name. The list comes from setFriends, not the constructor, and rows are
 * recycled through a FriendHolder kept as the view tag.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Friend;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;

import java.util.ArrayList;

/**
 * 好友列表适配器
 *
 */
public final class FriendAdapter extends BaseAdapter {
	ArrayList<Friend> friends;

	/**
	 * Must be called with a non-null list before the list view asks for a count, because getCount
	 * reads friends.size() without a null check.
	 */
	public final void setFriends(final ArrayList<Friend> friends) {
		this.friends = friends;
	}

	@Override
	public final int getCount() {
		return friends.size();
	}

	@Override
	public final Object getItem(final int position) {
		return friends.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		FriendHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, null);
			holder = new FriendHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			convertView.setTag(holder);
		} else {
			holder = (FriendHolder) convertView.getTag();
		}

		Friend friend = (Friend) getItem(position);
		holder.nameText.setText(friend.getAccNickName());
		CommonUtils.displayPortrait(holder.avatar, friend.getPortraitName());

		return convertView;
	}
}
