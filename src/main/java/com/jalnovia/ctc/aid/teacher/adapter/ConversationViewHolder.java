/*
 * Caches the views of one conversation row so getView can rebind recycled rows without looking
 * them up again; it also keeps its adapter.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConversationViewHolder {
	final ConversationAdapter adapter;

	// 头像
	ImageView avatar;
	// 姓名
	TextView nameView;
	// 未读
	TextView unreadBadge;
	// lastMessage
	TextView lastMessageView;
	// 时间
	TextView timeView;
	// delete
	TextView deleteView;

	ConversationViewHolder(ConversationAdapter conversationAdapter) {
		adapter = conversationAdapter;
	}

}
