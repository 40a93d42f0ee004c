/*
 * Covers text chat, the message menu, group chat and group members. Each test signs in through
 * `ChatTestBase`, has other accounts send messages, and reads the chat and conversation lists row
 * by row. One test switches between the teacher and parent accounts without clearing
 * conversations, so its later sign-ins can see the read receipts and unread counts. `menu`
 * long-presses a row, starts the `ContextMenu` screen, taps a button by index and returns its
 * result to the chat.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.ContextMenu;
import com.jalnovia.ctc.aid.teacher.activity.GroupersActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.PersonalActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowBigImage;

import org.junit.Test;

public class ChatTest extends ChatTestBase {

	@Test
	public void chatShowsHistorySendsAndReceives() throws Exception {
		MainActivity main = signIn();
		receiveText("p201", null, "老师好");
		ChatActivity chat = openChat(main);
		ListView list = (ListView) chat.findViewById(R.id.list);
		// The chat title shows the contact name of account `p201`, not its chat id.
		assertEquals("小明妈妈", text(chat, R.id.chat_title));
		assertEquals(1, list.getCount());
		assertEquals("老师好", text(list, 0, R.id.chat_content));

		((EditText) chat.findViewById(R.id.chat_input)).setText("您好");
		// Bar button 3 is send; the message appears at once, and its status turns to sent later,
		// so the check after it waits.
		tapBar(chat, 3);
		assertEquals(2, list.getCount());
		assertEquals("您好", text(list, 1, R.id.chat_content));
		waitFor(() -> chat.getString(R.string.msg_sent).equals(text(list, 1, R.id.chat_status)));

		receiveText("p201", null, "明天见");
		receiveText("p202", null, "在吗");
		// The message from `p202` belongs to another conversation, so this chat grows to 3 rows,
		// not 4.
		assertEquals(3, list.getCount());
		assertEquals("明天见", text(list, 2, R.id.chat_content));
		// elsewhere: the conversation list, newest first
		ListView conversations = conversations(main);
		// Row 1 is now `p202`'s conversation, the newest, with one unread message; row 2 is the
		// open chat, whose unread badge is hidden because it was read.
		assertEquals("小红爸爸", text(conversations, 1, R.id.conversation_name));
		assertEquals("1", text(conversations, 1, R.id.unread_msg_number));
		assertEquals("明天见", text(conversations, 2, R.id.message));
		assertEquals(View.INVISIBLE, conversations.getChildAt(2).findViewById(R.id.unread_msg_number).getVisibility());

		// the parent finds it unread; once she has opened it, the teacher sees it read
		MainActivity parent = signIn("parent", false);
		// Signing in without clearing keeps the teacher's sent message, which the parent sees as
		// the newest and still unread.
		ListView parentConversations = conversations(parent);
		assertEquals("王老师", text(parentConversations, 1, R.id.conversation_name));
		assertEquals("您好", text(parentConversations, 1, R.id.message));
		assertEquals(View.VISIBLE, parentConversations.getChildAt(1).findViewById(R.id.unread_msg_number).getVisibility());
		ListView read = (ListView) openChat(parent).findViewById(R.id.list);
		assertEquals("您好", text(read, read.getCount() - 1, R.id.chat_content));
		// The teacher signs in again without clearing, opens row 2, and finds the status of the
		// own message at row 1 now marked read.
		ListView again = (ListView) openChat(signIn("teacher", false), 2).findViewById(R.id.list);
		assertEquals(chat.getString(R.string.msg_read), text(again, 1, R.id.chat_status));
	}

	/** Long-presses the message at position and taps the menu's button at index. */
	static void menu(ChatActivity chat, ListView list, int position, int index) {
		// The long press starts the `ContextMenu` activity; its buttons are the children of the
		// content view's first child, so the index counts those buttons.
		list.getChildAt(position).performLongClick();
		Intent request = next(chat, ContextMenu.class);
		ContextMenu menu = start(ContextMenu.class, request);
		((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index).performClick();
		// The chosen action runs only once the menu's result is returned to the chat.
		returnResult(menu, chat, request);
	}

	@Test
	public void messageMenuCopiesAndDeletes() throws Exception {
		MainActivity main = signIn();
		receiveText("p201", null, "家长会在周五");
		receiveText("p201", null, "请准时参加");
		ChatActivity chat = openChat(main);
		ListView list = (ListView) chat.findViewById(R.id.list);

		// Button 0 copies the message text to the clipboard.
		menu(chat, list, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("家长会在周五", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Button 1 deletes the first message, so the second one moves up to position 0.
		menu(chat, list, 0, 1);
		assertEquals(1, list.getCount());
		assertEquals("请准时参加", text(list, 0, R.id.chat_content));
	}

	@Test
	public void groupMembersComeFromServerAndOpenProfiles() throws Exception {
		MainActivity main = signIn();
		main.findViewById(R.id.group_btn).performClick();
		idle();
		// The contact list is the first child of the sidebar's parent; row 1 opens the group chat.
		ListView contacts = (ListView) ((ViewGroup) main.findViewById(R.id.sidebar).getParent()).getChildAt(0);
		contacts.performItemClick(contacts.getChildAt(1), 1, 1);
		ChatActivity chat = start(ChatActivity.class, next(main, ChatActivity.class));
		assertEquals("大一班家长群", text(chat, R.id.chat_title));
		chat.findViewById(R.id.members).performClick();
		GroupersActivity members = start(GroupersActivity.class, next(chat, GroupersActivity.class));
		ListView list = (ListView) members.findViewById(R.id.list);
		// Members load from the server, so this waits for all three rows before reading names.
		waitFor(() -> list.getChildCount() == 3);
		assertEquals("王老师", text(list, 0, R.id.name_text));
		assertEquals("小红爸爸", text(list, 2, R.id.name_text));
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent profile = next(members, PersonalActivity.class);
		// The profile intent carries the member's id, chat account and the `F` flag, taken from
		// row 1.
		assertEquals("201", profile.getStringExtra("ID"));
		assertEquals("p201", profile.getStringExtra("IM"));
		assertEquals("1", profile.getStringExtra("F"));
	}

	@Test
	public void groupChatShowsSendersAndBlankIsNotSent() throws Exception {
		MainActivity main = signIn();
		receiveText("p202", "g401", "明天开会");
		ChatActivity chat = openChat(main);
		ListView list = (ListView) chat.findViewById(R.id.list);
		// A message arriving while the chat is open appears at once; in a group chat, the sender's
		// name is shown in the status field.
		receiveText("p201", "g401", "收到");
		assertEquals(2, list.getCount());
		assertEquals("小明妈妈", text(list, 1, R.id.chat_status));

		EditText input = (EditText) chat.findViewById(R.id.chat_input);
		// Input made only of spaces is not sent, so the row count stays at 2.
		input.setText("  ");
		tapBar(chat, 3);
		assertEquals(2, list.getCount());
	}

	@Test
	public void imageMenuOpensTheImage() throws Exception {
		MainActivity main = signIn();
		// The name, remote path and local path are all `a.png`, so the extra checked below can
		// only be this value.
		receive("p201", null, EMMessage.Type.IMAGE, new ImageMessageBody("a.png", "a.png", "a.png"));
		ChatActivity chat = openChat(main);
		menu(chat, (ListView) chat.findViewById(R.id.list), 0, 0);
		// Button 0 of an image message's menu opens the full-size viewer, passing the remote path
		// as `remotepath`.
		assertEquals("a.png", next(chat, ShowBigImage.class).getStringExtra("remotepath"));
	}
}
