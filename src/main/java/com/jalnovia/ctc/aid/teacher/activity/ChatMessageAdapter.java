/*
 * Binds each message of the conversation to one recycled row_message row. getView aligns and
 * colours the bubble by direction and sets emoticon-rendered text built by getText. It then fills
 * the status line: read, failed, sent or sending for sent messages, the sender's name for received
 * group messages, and hidden otherwise. nameOf is also used by ChatActivity for the page title.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.utils.SmileUtils;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.util.List;

/**
 * 聊天消息行：自己发的靠右（蓝底）并显示发送状态，收到的靠左；群聊里收到的消息显示发送人。
 * 每种消息一行文字：文字（含表情）、[图片]/[文件] 文件名、[视频]/[语音] 秒数、[位置] 地址。
 */
final class ChatMessageAdapter extends BaseAdapter {
	private final ChatActivity activity;
	/** 会话自己的消息列表，不是副本 */
	private final List<EMMessage> messages;

	/**
	 * Changes to the list show only after notifyDataSetChanged, which ChatActivity.refresh calls.
	 */
	ChatMessageAdapter(ChatActivity activity, List<EMMessage> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	/** 联系人的名字，不在通讯录里时用聊天 id。 */
	static String nameOf(String imId) {
		Contacts contact = App.getInstance().getContactMap().get(imId);
		// A missing contact falls back to the raw id.
		return contact == null ? imId : contact.getName();
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.row_message, parent, false);
		}
		TextView contentView = (TextView) convertView.findViewById(R.id.chat_content);
		TextView statusView = (TextView) convertView.findViewById(R.id.chat_status);
		EMMessage message = getItem(position);
		boolean send = message.direct == EMMessage.Direct.SEND;
		((LinearLayout) convertView).setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
		contentView.setBackgroundColor(send ? 0xFF1E88E5 : 0xFFFFFFFF);
		contentView.setTextColor(send ? 0xFFFFFFFF : 0xFF212121);
		contentView.setText(SmileUtils.getSmiledText(activity, getText(activity, message)), TextView.BufferType.SPANNABLE);

		String status = null;
		if (send) {
			// Read takes precedence over status, so an acknowledged message shows read whatever
			// its status field holds.
			status = activity.getString(message.isAcked ? R.string.msg_read
					: message.status == EMMessage.Status.FAIL ? R.string.msg_send_failed
					: message.status == EMMessage.Status.SUCCESS ? R.string.msg_sent : R.string.msg_sending);
		} else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			status = nameOf(message.getFrom());
		}
		statusView.setText(status);
		// GONE removes the line's space, as on received single-chat messages.
		statusView.setVisibility(status == null ? View.GONE : View.VISIBLE);
		return convertView;
	}

	/** 消息摘要（CommonUtils.getMessageText）后接地址、秒数或文件名。 */
	private static String getText(Context context, EMMessage message) {
		String text = CommonUtils.getMessageText(message, context);
		switch (message.getType()) {
		case LOCATION:
			return text + ((LocationMessageBody) message.getBody()).getAddress();
		case VOICE:
			// Voice and video lengths get a trailing double quote as the seconds mark, so a length
			// of 12 ends in 12".
			return text + ((VoiceMessageBody) message.getBody()).getLength() + "\"";
		case VIDEO:
			return text + ((VideoMessageBody) message.getBody()).getLength() + "\"";
		case IMAGE:
		case FILE:
			return text + ((FileMessageBody) message.getBody()).getFileName();
		default:
			return text;
		}
	}
}
