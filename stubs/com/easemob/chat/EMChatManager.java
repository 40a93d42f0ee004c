// Stand-in for the chat SDK's chat manager: login, per-account conversations in memory, sending that delivers a single chat's message to the recipient's account, read acks, the event broadcasts.
package com.easemob.chat;

import android.content.Intent;
import android.os.Parcel;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	/** 帐号 -> (会话键 -> 会话)；未登录时用键 "" */
	private final Hashtable<String, Hashtable<String, EMConversation>> accounts = new Hashtable<String, Hashtable<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private EMChatOptions chatOptions = new EMChatOptions();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** 在另一个线程上登录：记下帐号，通知连接监听器，再回调 */
	public void login(final String user, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			public void run() {
				// Unlike the SDK, which checks the credentials with the chat server, this stub
				// accepts any non-empty user and password and contacts no server.
				if (user == null || user.length() == 0 || password == null || password.length() == 0) {
					callback.onError(-1, "用户名或密码为空");
					return;
				}
				currentUser = user;
				for (EMConnectionListener listener : connectionListeners) {
					listener.onConnected();
				}
				callback.onSuccess();
			}
		}).start();
	}

	public void logout() {
		// Only forgets the account here, while the SDK's logout also ends the session with the
		// chat server.
		currentUser = null;
	}

	/** 当前登录的帐号，未登录为 null */
	public String getCurrentUser() {
		return currentUser;
	}

	private Hashtable<String, EMConversation> conversations(String user) {
		String key = user == null ? "" : user;
		synchronized (accounts) {
			Hashtable<String, EMConversation> table = accounts.get(key);
			if (table == null) {
				table = new Hashtable<String, EMConversation>();
				accounts.put(key, table);
			}
			return table;
		}
	}

	private EMConversation conversation(String user, String id) {
		Hashtable<String, EMConversation> table = conversations(user);
		synchronized (table) {
			EMConversation conversation = table.get(id);
			if (conversation == null) {
				conversation = new EMConversation(id);
				table.put(id, conversation);
			}
			return conversation;
		}
	}

	/** 当前帐号的全部会话（副本，键为对方或群的 id） */
	public Hashtable<String, EMConversation> getAllConversations() {
		Hashtable<String, EMConversation> table = conversations(currentUser);
		synchronized (table) {
			return new Hashtable<String, EMConversation>(table);
		}
	}

	/** 当前帐号与 id（对方或群）的会话，没有则新建一个空的 */
	public EMConversation getConversation(String id) {
		return conversation(currentUser, id);
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : getAllConversations().values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	public boolean deleteConversation(String id) {
		return conversations(currentUser).remove(id) != null;
	}

	/** 载入当前帐号的会话：像从存储重新读取一样，只留下有消息的会话 */
	public void loadAllConversations() {
		// Nothing is read from storage in this stub, so conversations last only as long as the
		// process.
		Hashtable<String, EMConversation> table = conversations(currentUser);
		synchronized (table) {
			for (Iterator<EMConversation> it = table.values().iterator(); it.hasNext();) {
				if (it.next().getMsgCount() == 0) {
					it.remove();
				}
			}
		}
	}

	/**
	 * 以当前帐号发送：消息（命令消息除外）立即存入会话，状态 INPROGRESS；然后在另一个线程上变为 SUCCESS，
	 * 回调 onSuccess，单聊消息另存一份到收件帐号与发件人的会话里（未读）。收件人读这个会话时才回执。
	 * 未登录时状态为 FAIL，回调 onError。
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		final String user = currentUser;
		message.setFrom(user);
		message.direct = EMMessage.Direct.SEND;
		message.status = EMMessage.Status.INPROGRESS;
		if (message.getType() != EMMessage.Type.CMD) {
			conversation(user, message.getConversationId()).addMessage(message);
		}
		new Thread(new Runnable() {
			public void run() {
				if (user == null) {
					message.status = EMMessage.Status.FAIL;
					if (callback != null) {
						callback.onError(-1, "未登录聊天服务器");
					}
					return;
				}
				message.status = EMMessage.Status.SUCCESS;
				if (callback != null) {
					callback.onSuccess();
				}
				// Nothing goes over the network in this stub: only a single chat is copied to the
				// recipient's account in this process, and a group message reaches no other
				// account, while the SDK sends every message through the chat server.
				if (message.getChatType() == EMMessage.ChatType.Chat) {
					sendMessageFrom(user, copy(message));
				}
			}
		}).start();
	}

	/** 收件帐号的那一份：与发出的消息分开的对象 */
	private static EMMessage copy(EMMessage message) {
		Parcel parcel = Parcel.obtain();
		message.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		EMMessage copy = EMMessage.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	/** 收件人读了收到的单聊消息：发件帐号里的那一份标为已确认，发件人正登录时发出回执广播 */
	void acknowledge(EMMessage received) {
		Hashtable<String, EMConversation> table = accounts.get(received.getFrom());
		EMConversation conversation = table == null ? null : table.get(received.getTo());
		EMMessage sent = conversation == null ? null : conversation.getMessage(received.getMsgId());
		if (sent != null && !sent.isAcked) {
			sent.isAcked = true;
			if (received.getFrom().equals(currentUser)) {
				EMChat.getInstance().broadcast(new Intent(getAckMessageBroadcastAction())
						.putExtra("msgid", sent.getMsgId()).putExtra("from", sent.getConversationId()));
			}
		}
	}

	/**
	 * 另一个帐号 from 发出 message（用 EMMessage.createSendMessage 建立，setReceipt 为收件帐号；群聊为群 id，
	 * 收件人是当前帐号）。消息存入收件帐号的会话并计为未读；收件人正登录时发出新消息广播。命令消息不存，
	 * 只对当前帐号发出命令广播。
	 */
	public void sendMessageFrom(String from, EMMessage message) {
		message.setFrom(from);
		message.direct = EMMessage.Direct.RECEIVE;
		message.status = EMMessage.Status.SUCCESS;
		String user = message.getChatType() == EMMessage.ChatType.GroupChat ? currentUser : message.getTo();
		boolean online = user != null && user.equals(currentUser);
		if (message.getType() == EMMessage.Type.CMD) {
			if (online) {
				EMChat.getInstance().broadcast(new Intent(getCmdMessageBroadcastAction())
						.putExtra("msgid", message.getMsgId()).putExtra("message", message));
			}
			return;
		}
		conversation(user, message.getConversationId()).addMessage(message);
		if (online) {
			EMChat.getInstance().broadcast(new Intent(getNewMessageBroadcastAction())
					.putExtra("from", from).putExtra("msgid", message.getMsgId()));
		}
	}

	public String getNewMessageBroadcastAction() {
		return "com.easemob.chat.NEW_MESSAGE";
	}

	public String getAckMessageBroadcastAction() {
		return "com.easemob.chat.ACK_MESSAGE";
	}

	public String getCmdMessageBroadcastAction() {
		return "com.easemob.chat.CMD_MESSAGE";
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** 前台由 EMChat 的 Activity 生命周期回调记录，这里无事可做 */
	public void activityResumed() {
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions chatOptions) {
		this.chatOptions = chatOptions;
	}
}
