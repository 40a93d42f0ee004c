// Stand-in for the chat SDK's message: type, sender, receiver, time, body and attributes, Parcelable.
package com.easemob.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.UUID;

public class EMMessage implements Parcelable {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public Direct direct;
	public Status status = Status.CREATE;
	/** 对方已确认（回执） */
	public boolean isAcked;

	private final Type type;
	private String msgId = UUID.randomUUID().toString();
	private String from, to;
	private long msgTime = System.currentTimeMillis();
	private ChatType chatType = ChatType.Chat;
	private MessageBody body;
	private Bundle attributes = new Bundle();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	/** 新消息：由 EMChatManager.sendMessage 以当前帐号发出，或由 sendMessageFrom 以另一帐号发出 */
	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	public Type getType() {
		return type;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	/** 接收方：对方的 IM id，群聊时为群 id */
	public void setReceipt(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setAttribute(String key, String value) {
		attributes.putString(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		String value = attributes.getString(key);
		if (value == null) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return value;
	}

	/**
	 * This stub can set only string attributes, and Bundle.getBoolean gives the default for a
	 * String value, so this always returns defaultValue, while the SDK can also store boolean
	 * attributes and return them here.
	 */
	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		return attributes.getBoolean(key, defaultValue);
	}

	/** 会话的键：群聊为群 id，单聊为对方的 id */
	String getConversationId() {
		return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", type:" + type + ", id:" + msgId + ", body:" + body + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type.name());
		dest.writeString(direct.name());
		dest.writeString(status.name());
		dest.writeInt(isAcked ? 1 : 0);
		dest.writeString(msgId);
		dest.writeString(from);
		dest.writeString(to);
		dest.writeLong(msgTime);
		dest.writeString(chatType.name());
		dest.writeParcelable(body, flags);
		dest.writeBundle(attributes);
	}

	public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
		public EMMessage createFromParcel(Parcel in) {
			EMMessage m = new EMMessage(Type.valueOf(in.readString()), Direct.valueOf(in.readString()));
			m.status = Status.valueOf(in.readString());
			m.isAcked = in.readInt() != 0;
			m.msgId = in.readString();
			m.from = in.readString();
			m.to = in.readString();
			m.msgTime = in.readLong();
			m.chatType = ChatType.valueOf(in.readString());
			m.body = in.readParcelable(MessageBody.class.getClassLoader());
			m.attributes = in.readBundle(EMMessage.class.getClassLoader());
			return m;
		}

		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
