/*
 * Chat screen for one conversation. onCreate reads the chat type and id, binds the adapter
 * directly to the conversation's own message list, and registers ChatMessageReceiver at priority 5
 * so that messages for this conversation are handled here first. onDestroy unregisters it. Every
 * send goes through sendMessage, which sets the chat type and recipient, hands the message to the
 * SDK with a ChatSendCallback, and refreshes so the new message appears at once. Results from the
 * context menu, map and video picker return through onActivityResult.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;

import java.io.File;

/**
 * 聊天页。extra "chatType"：1 单聊（默认），2 群聊；"userId" 或 "groupId" 是对方或群的聊天 id。
 * 列出会话的消息并清零未读，发文字、位置和视频；点消息打开它的内容，长按弹出消息菜单。
 */
public class ChatActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * Any chatType other than 2 is treated as a single chat.
	 */
	public static final int CHATTYPE_GROUP = 2;
	private static final int REQUEST_CONTEXT_MENU = 1;
	private static final int REQUEST_LOCATION = 2;
	private static final int REQUEST_VIDEO = 3;

	int chatType;
	String toChatId;
	EMConversation conversation;
	private ChatMessageAdapter adapter;
	private ListView listView;
	private EditText inputText;
	private ChatMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		chatType = getIntent().getIntExtra("chatType", 1);
		// The chat type decides which extra holds the id. The title shows the contact's name, or
		// the raw id when the contact map does not contain it.
		toChatId = getIntent().getStringExtra(chatType == CHATTYPE_GROUP ? "groupId" : "userId");
		((TextView) findViewById(R.id.chat_title)).setText(ChatMessageAdapter.nameOf(toChatId));
		if (chatType == CHATTYPE_GROUP) {
			findViewById(R.id.members).setVisibility(View.VISIBLE);
		}
		conversation = EMChatManager.getInstance().getConversation(toChatId);
		// Opening the page marks the conversation as read.
		conversation.resetUnreadMsgCount();
		inputText = (EditText) findViewById(R.id.chat_input);
		listView = (ListView) findViewById(R.id.list);
		// The adapter wraps the conversation's list itself, so refresh only has to notify it.
		adapter = new ChatMessageAdapter(this, conversation.getAllMessages());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Starts scrolled to the last message.
		listView.setSelection(adapter.getCount() - 1);

		// 优先级高于主页的接收器（3），本会话的消息先到这里。
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.addAction(EMChatManager.getInstance().getAckMessageBroadcastAction());
		filter.setPriority(5);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Paired with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** 消息有增减或状态变化：刷新并滚到最后一条。 */
	final void refresh() {
		adapter.notifyDataSetChanged();
		listView.setSelection(adapter.getCount() - 1);
	}

	public void back(View v) {
		finish();
	}

	public void send(View v) {
		String text = inputText.getText().toString();
		// Whitespace-only input is ignored, but non-empty text is sent untrimmed.
		if (text.trim().length() == 0) {
			return;
		}
		inputText.setText("");
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		sendMessage(message);
	}

	public void selectLocation(View v) {
		startActivityForResult(new Intent(this, BaiduMapActivity.class), REQUEST_LOCATION);
	}

	public void selectVideo(View v) {
		startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_VIDEO);
	}

	/** 群成员页要的是服务器上的群 id（通讯录里该群的 id），不是聊天 id。 */
	public void showMembers(View v) {
		Contacts group = App.getInstance().getContactMap().get(toChatId);
		// Falls back to the chat id when the group is not in the contact map.
		startActivity(new Intent(this, GroupersActivity.class).putExtra("groupId", group == null ? toChatId : group.getId()));
	}

	private void sendMessage(EMMessage message) {
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		// The recipient is the chat id for both single and group chats.
		message.setReceipt(toChatId);
		EMChatManager.getInstance().sendMessage(message, new ChatSendCallback(this));
		// Refreshing right after queuing shows the message in its sending state; ChatSendCallback
		// refreshes again when the send ends.
		refresh();
	}

	/** 打开消息的内容：大图、文件、视频或地图上的位置。 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMMessage message = adapter.getItem(position);
		Intent intent = null;
		// Image and video fall through to the code below the switch, which adds the remote url and
		// secret. File and location start their own page and return.
		switch (message.getType()) {
		case IMAGE:
			intent = new Intent(this, ShowBigImage.class).putExtra("localUrl", ((FileMessageBody) message.getBody()).getLocalUrl());
			break;
		case VIDEO:
			intent = new Intent(this, ShowVideoActivity.class).putExtra("localpath", ((FileMessageBody) message.getBody()).getLocalUrl());
			break;
		case FILE:
			startActivity(new Intent(this, ShowNormalFileActivity.class).putExtra("msgbody", message.getBody()));
			return;
		case LOCATION:
			LocationMessageBody location = (LocationMessageBody) message.getBody();
			startActivity(new Intent(this, BaiduMapActivity.class).putExtra("latitude", location.getLatitude())
					.putExtra("longitude", location.getLongitude()).putExtra("address", location.getAddress()));
			return;
		default:
			return;
		}
		FileMessageBody body = (FileMessageBody) message.getBody();
		startActivity(intent.putExtra("remotepath", body.getRemoteUrl()).putExtra("secret", body.getSecret()));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 菜单只有文字、位置、图片、语音、视频几种，文件消息没有
		if (adapter.getItem(position).getType() != EMMessage.Type.FILE) {
			// The type travels as its ordinal and the position comes back in the result, so the
			// chosen action is applied to the right row.
			startActivityForResult(new Intent(this, ContextMenu.class)
					.putExtra("type", adapter.getItem(position).getType().ordinal()).putExtra("position", position),
					REQUEST_CONTEXT_MENU);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below reads data, so a result without data is ignored.
		if (data == null) {
			return;
		}
		if (requestCode == REQUEST_CONTEXT_MENU) {
			// 菜单的结果码：1 复制，2 删除，4 打开
			int position = data.getIntExtra("position", -1);
			EMMessage message = adapter.getItem(position);
			if (resultCode == 1) {
				((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null,
						((TextMessageBody) message.getBody()).getMessage()));
			} else if (resultCode == 2) {
				conversation.removeMessage(message.getMsgId());
				refresh();
			} else if (resultCode == 4) {
				// Reuses the click handler, which reads only the position.
				onItemClick(listView, null, position, position);
			}
		} else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
			// Missing coordinates default to 0.
			message.addBody(new LocationMessageBody(data.getStringExtra("address"),
					data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
			sendMessage(message);
		} else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
			// 视频选择返回的时长是毫秒，消息里记秒。
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
			// Integer division: a 4500 ms clip is sent as 4 seconds.
			message.addBody(new VideoMessageBody(new File(data.getStringExtra("path")), data.getIntExtra("dur", 0) / 1000));
			sendMessage(message);
		}
	}
}
