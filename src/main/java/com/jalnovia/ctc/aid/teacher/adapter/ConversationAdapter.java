/*
 * Shows chat conversations as rows with an avatar, a title, an unread badge, a last-message
 * digest, a time and a delete button. Titles and avatars come from the app's contact map keyed by
 * the conversation's user name, with fallbacks when no contact exists. Deleting goes through
 * DeleteClickListener, which removes the conversation from the chat manager and then calls
 * removeConversation here. removeConversation first notifies the ConversationListener and then
 * drops the row.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.utils.SmileUtils;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.Date;
import java.util.List;

public final class ConversationAdapter extends BaseAdapter {
	/**
	 * Held by reference, so removeConversation removes from the caller's list.
	 */
	private List<EMConversation> conversations;
	private ConversationListener listener;

	public ConversationAdapter(List<EMConversation> conversations) {
		this.conversations = conversations;
	}

	private static String getStringById(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * The listener is notified before the entry is removed, so it still sees the old list; a
	 * position outside the list makes List.remove throw.
	 */
	public void removeConversation(int position) {
		if (listener != null)
			listener.onItemRemoved();
		conversations.remove(position);
		notifyDataSetChanged();
	}

	public void setListener(ConversationListener listener) {
		this.listener = listener;
	}

	public EMConversation getConversation(int position) {
		return conversations.get(position);
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return getConversation(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationViewHolder viewHolder;
		// Views are looked up once per inflated row and kept in the holder stored as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_conversation, null);
			viewHolder = new ConversationViewHolder(this);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.avatar);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.conversation_name);
			viewHolder.unreadBadge = (TextView) convertView
					.findViewById(R.id.unread_msg_number);
			viewHolder.lastMessageView = (TextView) convertView
					.findViewById(R.id.message);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			viewHolder.deleteView = (TextView) convertView
					.findViewById(R.id.delete);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConversationViewHolder) convertView.getTag();
		}

		EMConversation conversation = getConversation(position);
		String username = conversation.getUserName();
		// A new delete listener each bind captures this row's user name and position.
		viewHolder.deleteView.setOnClickListener(new DeleteClickListener(this,
				username, position));
		Contacts contact = App.getInstance().getContactMap().get(username);
		// Without a contact entry, the raw user name is the title.
		String title = (contact == null ? username : contact.getName());
		// Group type "0" means a group, which uses the default group image.
		boolean isGroup = contact != null && "0".equals(contact.getGroupType());
		if (isGroup) {
			viewHolder.avatar.setImageResource(R.drawable.default_group);
		} else {
			// With no contact, an empty portrait name is passed.
			CommonUtils.displayPortrait(viewHolder.avatar,
					contact == null ? "" : contact.getPortraitName());
			// The two reserved user names get fixed titles.
			if (username.equals("item_groups")) {
				title = "群聊";
			} else if (username.equals("item_new_friends")) {
				title = "申请与通知";
			}
		}
		viewHolder.nameView.setText(title);
		// At zero unread the badge is INVISIBLE rather than GONE, so it keeps its space.
		if (conversation.getUnreadMsgCount() > 0) {
			viewHolder.unreadBadge.setText(String.valueOf(conversation
					.getUnreadMsgCount()));
			viewHolder.unreadBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.unreadBadge.setVisibility(View.INVISIBLE);
		}

		// Only a conversation with messages has a last message to show.
		if (conversation.getMsgCount() != 0) {
			EMMessage lastMessage = conversation.getLastMessage();
			viewHolder.lastMessageView.setText(SmileUtils.getSmiledText(
					App.appContext, getMessageDigest(lastMessage,
							(App.appContext))), TextView.BufferType.SPANNABLE);

			// The last message's time, in epoch milliseconds, is formatted by
			// DateUtils.getTimestampString.
			viewHolder.timeView.setText(DateUtils.getTimestampString(new Date(
					lastMessage.getMsgTime())));
		}

		return convertView;
	}

	/**
	 * 根据消息内容和消息类型获取消息内容提示
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		// Builds a one-line preview per message type: text shows its body, voice calls get a
		// label, images get a label plus the file name, and unknown types give an empty string.
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			// A received location formats the sender into the string and returns at once; a sent
			// one gets only the prefix.
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = getStringById(context, R.string.location_recv);
				digest = String.format(digest, message.getFrom());
				return digest;
			} else {
				digest = getStringById(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			digest = getStringById(context, R.string.picture) + imageBody.getFileName();
			break;
		case VOICE:// 语音消息
			digest = getStringById(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStringById(context, R.string.video);
			break;
		case TXT: // 文本消息
			// A text message marked with the is_voice_call attribute shows the voice call label
			// before its text.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getStringById(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getStringById(context, R.string.file);
			break;
		default:
			// Types not listed print to stderr and yield an empty digest.
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}
}
