/*
 * Handles the new-message and ack broadcasts that ChatActivity registers it for, acting on that
 * activity's conversation and list.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 聊天页打开时：本会话的新消息直接显示并算已读（不再往下传，不弹通知）；本会话的回执标记消息已读。
 * 别的会话的消息照常传给主页，计为未读。
 */
final class ChatMessageReceiver extends BroadcastReceiver {
	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String msgId = intent.getStringExtra("msgid");
		// Ack broadcasts carry the acknowledging user in "from" and are never aborted here, so
		// they continue to lower-priority receivers.
		if (EMChatManager.getInstance().getAckMessageBroadcastAction().equals(intent.getAction())) {
			if (activity.toChatId.equals(intent.getStringExtra("from"))) {
				EMMessage message = activity.conversation.getMessage(msgId);
				if (message != null) {
					message.isAcked = true;
					activity.refresh();
				}
			}
			return;
		}
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		if (message == null) {
			return;
		}
		// Group messages are keyed by the group they were sent to and single chats by the sender,
		// matching how ChatActivity chose toChatId.
		String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
		if (activity.toChatId.equals(conversationId)) {
			abortBroadcast();
			activity.conversation.resetUnreadMsgCount();
			activity.refresh();
		}
	}
}
