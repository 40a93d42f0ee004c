/*
 * Shared helpers for the chat tests: sign-in, messages from other accounts, and reading rows.
 * `signIn` logs the chat account out, closes the database and goes through the login page. It
 * waits for the chat login, optionally deletes every conversation, then opens the chats tab.
 * `receive` builds a message and delivers it as if another account had sent it, pausing briefly so
 * each message gets a later time. The row readers convert a list position into the index of the
 * child currently shown.
 */
package com.jalnovia.ctc.aid.teacher;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.LoginActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.dao.DatabaseHelper;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshSwipeListView;

/** Signs in through the login page and plays other chat accounts. */
abstract class ChatTestBase extends AppTestBase {

	/** Signs in as the teacher, dropping the chat account's conversations of earlier tests (the stand-in is static). */
	static MainActivity signIn() throws InterruptedException {
		return signIn("teacher", true);
	}

	/**
	 * Signs in as user on the login page, as after a log-out, and opens the chats tab of the main
	 * screen it starts; with clear, the chat account's conversations are dropped first.
	 */
	static MainActivity signIn(String user, boolean clear) throws InterruptedException {
		// Logging out and closing the database first makes each sign-in start from the login page,
		// as after a log-out.
		EMChatManager chat = EMChatManager.getInstance();
		chat.logout();
		DatabaseHelper.closeDatabase();
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_username)).setText(user);
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// Both the login screen finishing and a current chat user are required before continuing.
		waitFor(() -> login.isFinishing() && chat.getCurrentUser() != null);
		Thread.sleep(100); // the chat login posts its loading of conversations
		idle();
		if (clear) {
			// Deleting every conversation keeps messages from earlier tests from shifting the rows
			// that later tests index.
			for (String id : chat.getAllConversations().keySet()) {
				chat.deleteConversation(id);
			}
		}
		MainActivity main = start(MainActivity.class, next(login, MainActivity.class));
		((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
		idle();
		return main;
	}

	/** Another account sends a message to the teacher, or to a group when group is set, with the attributes (key, value, ...). */
	static void receive(String from, String group, EMMessage.Type type, MessageBody body, String... attributes)
			throws InterruptedException {
		// The 2 ms pause gives each message a distinct, later time, so "newest first" orderings
		// stay predictable.
		Thread.sleep(2); // each message a later time
		EMMessage message = EMMessage.createSendMessage(type);
		message.addBody(body);
		// Attributes are read as key and value pairs; an odd count makes the last key read
		// `attributes[i + 1]` past the end and throw.
		for (int i = 0; i < attributes.length; i += 2) {
			message.setAttribute(attributes[i], attributes[i + 1]);
		}
		if (group != null) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		// The receiver is the teacher's chat account `t101` for a direct message, or the group id
		// for a group message.
		message.setReceipt(group == null ? "t101" : group);
		EMChatManager.getInstance().sendMessageFrom(from, message);
		idle();
	}

	static void receiveText(String from, String group, String text) throws InterruptedException {
		receive(from, group, EMMessage.Type.TXT, new TextMessageBody(text));
	}

	/** Taps a button of the chat's input bar: 0 location, 1 video, 3 send. */
	static void tapBar(Activity chat, int index) {
		((ViewGroup) chat.findViewById(R.id.chat_input).getParent()).getChildAt(index).performClick();
		idle();
	}

	/** The text of the view with the given id in the list's row at position. */
	static String text(ListView list, int position, int id) {
		// Only rows in view are children, so the child index is the position minus the first
		// visible position; for example, position 5 with row 3 first visible is child 2.
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	static ListView conversations(MainActivity main) {
		return ((PullToRefreshSwipeListView) main.findViewById(R.id.list_conversation)).getRefreshableView();
	}

	/** Opens the chat of the conversation list's first row. */
	static ChatActivity openChat(MainActivity main) {
		return openChat(main, 1);
	}

	static ChatActivity openChat(MainActivity main, int row) {
		ListView conversations = conversations(main);
		// The row is passed as the position, with id 0; the chat screen that this tap starts is
		// then launched and returned.
		conversations.performItemClick(conversations.getChildAt(row), row, 0);
		return start(ChatActivity.class, next(main, ChatActivity.class));
	}
}
