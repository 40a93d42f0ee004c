/*
 * Handles one conversation row's delete button: deletes the conversation from the chat manager by
 * user name, then removes the row at the position captured when the row was bound.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.chat.EMChatManager;

final class DeleteClickListener implements View.OnClickListener {
	final ConversationAdapter adapter;
	private final String userName;
	private final int position;

	DeleteClickListener(ConversationAdapter conversationAdapter, String userName,
			int position) {
		this.adapter = conversationAdapter;
		this.userName = userName;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only a view with the id delete acts; other ids are ignored.
		switch (v.getId()) {
		case R.id.delete:
			EMChatManager.getInstance().deleteConversation(userName);
			adapter.removeConversation(position);
			break;

		default:
			break;
		}
	}
}
