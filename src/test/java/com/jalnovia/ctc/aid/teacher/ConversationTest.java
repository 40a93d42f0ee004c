/*
 * Checks the chats page of the main screen against messages fed in through the ChatTestBase
 * helpers. The tab buttons must move the ViewPager. The conversation list must order, count and
 * summarize conversations, open the right chat on a tap, and expose a delete button on a swipe. A
 * message that arrives while another tab is shown must raise a badge on the chats tab. Messages
 * are received one after another, so the last one pushed is the newest and sits nearest the top.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ConversationTest extends ChatTestBase {

	@Test
	public void chatsTabButtonsSwitchPages() throws Exception {
		MainActivity main = signIn();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
		View conversations = main.findViewById(R.id.contacts_btn);
		View contacts = main.findViewById(R.id.group_btn);
		// The chats button starts selected because page 0 is the one shown right after sign-in.
		assertTrue(conversations.isSelected());
		contacts.performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(contacts.isSelected());
		assertFalse(conversations.isSelected());
		conversations.performClick();
		idle();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(conversations.isSelected());
	}

	@Test
	public void conversationListShowsOpensAndDeletes() throws Exception {
		MainActivity main = signIn();
		ListView list = conversations(main);
		// With no conversations yet the empty notice is shown; it must hide once any message
		// arrives.
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_result).getVisibility());
		receiveText("t101", null, "备忘");
		receiveText("p201", null, "老师好");
		receiveText("p201", null, "明天请假");
		receiveText("p202", "g401", "收到");
		// the pull-to-refresh header is row 0 (and a footer ends the list); newest first
		assertEquals(5, list.getCount());
		assertEquals(View.GONE, main.findViewById(R.id.no_result).getVisibility());
		View group = list.getChildAt(1), parent = list.getChildAt(2);
		assertEquals("大一班家长群", text(group, R.id.conversation_name));
		assertEquals("收到", text(group, R.id.message));
		assertEquals("小明妈妈", text(parent, R.id.conversation_name));
		assertEquals("明天请假", text(parent, R.id.message));
		assertEquals("2", text(parent, R.id.unread_msg_number));
		assertEquals(View.VISIBLE, parent.findViewById(R.id.unread_msg_number).getVisibility());
		assertNotEquals("", text(parent, R.id.time));

		// Positions count the header row, so the parent's conversation is at position 2 and the
		// group's at position 1.
		list.performItemClick(parent, 2, 0);
		assertEquals("p201", next(main, ChatActivity.class).getStringExtra("userId"));
		list.performItemClick(group, 1, 0);
		Intent intent = next(main, ChatActivity.class);
		assertEquals(2, intent.getIntExtra("chatType", 1));
		assertEquals("g401", intent.getStringExtra("groupId"));
		// Row 3 holds the oldest conversation, the one with t101. Tapping it shows only the toast,
		// with no chat started.
		list.performItemClick(list.getChildAt(3), 3, 0);
		assertEquals(main.getString(R.string.Cant_chat_with_yourself), toast());

		// swipe the parent's row to the left and tap its delete button
		drag(list, list.getWidth() - 10, parent.getTop() + parent.getHeight() / 2f, -150, 0);
		assertTrue(parent.getScrollX() > 0);
		parent.findViewById(R.id.delete).performClick();
		idle();
		// Deleting drops one row (5 − 1 = 4) and moves the t101 conversation up to row 2. It also
		// removes p201 from the chat manager's store, not only from the list.
		assertEquals(4, list.getCount());
		assertEquals("备忘", text(list.getChildAt(2), R.id.message));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("p201"));
	}

	@Test
	@Config(qualifiers = "w320dp-h800dp")
	public void messageOffTheChatsTabMarksItAndRowsTellTheType() throws Exception {
		MainActivity main = signIn();
		TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
		// Showing tab 0 keeps the chats tab, index 1, off screen, so the messages below must mark
		// its badge.
		tabs.getChildTabViewAt(0).performClick();
		receive("t102", null, EMMessage.Type.FILE, new FileMessageBody("a.pdf", "a.pdf", "a.pdf"));
		receive("p202", "g402", EMMessage.Type.VIDEO, new VideoMessageBody("a.mp4", "a.mp4", "a.mp4", 5));
		receive("p202", "g401", EMMessage.Type.VOICE, new VoiceMessageBody("a.amr", "a.amr", "a.amr", 3));
		receive("p202", null, EMMessage.Type.IMAGE, new ImageMessageBody("a.png", "a.png", "a.png"));
		receive("p201", null, EMMessage.Type.LOCATION, new LocationMessageBody("人民广场", 31.2, 121.4));
		View badge = tabs.getChildTabViewAt(1).findViewById(R.id.tab_indicator_icon);
		assertEquals(View.VISIBLE, badge.getVisibility());
		tabs.getChildTabViewAt(1).performClick();
		idle();
		assertEquals(View.GONE, badge.getVisibility());
		ListView list = conversations(main);
		// Digests are listed newest first: the location, received last, is row 1 just under the
		// header. Each type gets its own summary, and only the image one carries the file name.
		String[] digests = { "p201 发来一个位置", "[图片]a.png", "[语音]", "[视频]", "[文件]" };
		for (int i = 0; i < digests.length; i++) {
			assertEquals(digests[i], text(list.getChildAt(i + 1), R.id.message));
		}
	}
}
