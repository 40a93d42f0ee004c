/*
 * Opens a chat for the tapped conversation row. It refuses with a toast when the conversation's
 * user name equals the logged-in user's own chat id. Group conversations pass that name as the
 * group id with the group chat type, and others pass it as the user id.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.easemob.chat.EMConversation;

final class ConversationClickListener implements AdapterView.OnItemClickListener {
	final ConversationListView owner;

	ConversationClickListener(ConversationListView conversationListView) {
		owner = conversationListView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 下拉刷新列表的头部占用第一个位置
		EMConversation currentConversation = owner.adapter.getConversation(position - 1);

		// Because of the header offset, a tap at position 3 reads conversation 2 from the adapter.
		String userName = currentConversation.getUserName();
		if (userName.equals(App.getInstance().getHxId())) {
			ToastUtil.show(R.string.Cant_chat_with_yourself);
			return;
		} else {
			Intent intent = new Intent(owner.getActivity(),
					ChatActivity.class);
			if (currentConversation.isGroup()) {
				intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
				intent.putExtra("groupId", userName);
			} else {
				intent.putExtra("userId", userName);
			}
			owner.startIntent(intent);
		}
	}
}
