/*
 * Drives a logged-in main screen by feeding it incoming chat and command messages, then checks
 * what the shadow notification manager holds under ids 1111 and 3333 and which badges and tab
 * marks the screen shows. Each test first calls startLoggedIn, which walks splash to main with a
 * stored account. The notification checks go through waitFor because the notifications are posted
 * asynchronously, while the tab and badge changes are checked straight after the tap.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.SplashActivity;

import org.junit.Test;

public class NotificationTest extends ChatTestBase {

	/** The main screen as a start with the stored account reaches it, logged in to chat too. */
	static MainActivity startLoggedIn(String user, String imId) {
		// The account is stored before the splash starts, so the splash has credentials to sign in
		// with instead of leading to the login screen.
		login(user, "123456");
		// Without this the splash goes to the guide pages on a first start, as StartTest shows,
		// instead of the main screen.
		App.clearFirstTime();
		App.debugEnabled = false;
		SplashActivity splash = start(SplashActivity.class);
		waitFor(splash::isFinishing);
		MainActivity main = start(MainActivity.class, next(splash, MainActivity.class));
		// Returning only once the app reports the expected chat id means the chat session is set
		// up before a test pushes any message.
		waitFor(() -> imId.equals(App.getHxId()));
		return main;
	}

	static Notification shown(int id) {
		NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// getNotification returns null until something is posted under that id, which is what
		// every waitFor on shown polls for.
		return shadowOf(nm).getNotification(id);
	}

	@Test
	public void chatMessageUpdateAndNoticeCommandsAreShown() throws Exception {
		MainActivity main = startLoggedIn("teacher", "t101");
		receiveText("p201", null, "明天见");
		waitFor(() -> shown(1111) != null);
		// The title comes from the sender's entry in the contacts, and the body from the message
		// text.
		assertEquals("小明妈妈", shown(1111).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("明天见", shown(1111).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		receive("admin", null, EMMessage.Type.CMD, new CmdMessageBody("updateMessage"),
				"updateVersion", "2.1", "updateContent", "修正", "updateURL", "http://example.com/app.apk");
		waitFor(() -> shown(3333) != null);
		// The text joins fixed wording with the updateVersion extra, so the 2.1 sent above shows
		// up inside the parentheses.
		assertEquals("点击下载新版本 最新版本(2.1)", shown(3333).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		receive("admin", null, EMMessage.Type.CMD, new CmdMessageBody("newMessage"));
		// A newMessage command adds no notification here; only the badge on the notices tile shows
		// it.
		waitFor(() -> main.findViewById(R.id.main_notification_badge_right_top_imageview).getVisibility() == View.VISIBLE);
	}

	@Test
	public void unknownSenderChatsTabMarkBadUpdateAndNoticeTile() throws Exception {
		MainActivity main = startLoggedIn("teacher", "t101");
		receiveText("x999", null, "好[):]");
		waitFor(() -> shown(1111) != null);
		// The sender x999 is not among the contacts, so the title falls back to a fixed name, and
		// the bracketed emoticon code is replaced by placeholder text in the body.
		assertEquals("小红花", shown(1111).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("好[表情]", shown(1111).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// the chats tab is marked until it is opened
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		View mark = tabs.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_indicator_icon);
		assertEquals(View.VISIBLE, mark.getVisibility());
		tabs.setCurrentTab(1);
		assertEquals(View.GONE, mark.getVisibility());

		// an update command without its version and link shows nothing
		receive("admin", null, EMMessage.Type.CMD, new CmdMessageBody("updateMessage"));
		// The newMessage command is sent after the update command, so once its badge shows, the
		// update command has also been handled and asserting that id 3333 is empty is meaningful.
		receive("admin", null, EMMessage.Type.CMD, new CmdMessageBody("newMessage"));
		View badge = main.findViewById(R.id.main_notification_badge_right_top_imageview);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertNull(shown(3333));
		// opening the notices clears the notice badge
		tabs.setCurrentTab(0);
		main.findViewById(R.id.main_notification).performClick();
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}
}
