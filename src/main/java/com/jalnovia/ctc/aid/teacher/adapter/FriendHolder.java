/*
 * Keeps a recycled friend row's avatar and name views plus the adapter that created it.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 好友列表持有器
 *
 */
final class FriendHolder {
	ImageView avatar;

	TextView nameText;

	final FriendAdapter adapter;

	FriendHolder(final FriendAdapter adapter) {
		this.adapter = adapter;
	}
}
