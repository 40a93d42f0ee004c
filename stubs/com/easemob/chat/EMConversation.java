// Stand-in for the chat SDK's conversation: the messages with one peer or one group, held in memory.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {
	private final String userName;
	private boolean group;
	private int unreadMsgCount;
	private final List<EMMessage> messages = new CopyOnWriteArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** 对方的 IM id，群聊时为群 id */
	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	/** 按到达顺序的全部消息（同一个列表，不是副本） */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getMsgCount() {
		return messages.size();
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	/** 读了会话：未读清零，收到的单聊消息回执给发件人 */
	public synchronized void resetUnreadMsgCount() {
		unreadMsgCount = 0;
		for (EMMessage message : messages) {
			if (message.direct == EMMessage.Direct.RECEIVE && message.getChatType() == EMMessage.ChatType.Chat) {
				EMChatManager.getInstance().acknowledge(message);
			}
		}
	}

	public EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	/** 收到的消息计为未读 */
	public synchronized void addMessage(EMMessage message) {
		if (getMessage(message.getMsgId()) != null) {
			return;
		}
		messages.add(message);
		group |= message.getChatType() == EMMessage.ChatType.GroupChat;
		if (message.direct == EMMessage.Direct.RECEIVE) {
			unreadMsgCount++;
		}
	}

	public synchronized void removeMessage(String msgId) {
		EMMessage message = getMessage(msgId);
		if (message != null) {
			// Removed from memory only, while the SDK also deletes the stored copy.
			messages.remove(message);
		}
	}
}
