package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.SplashActivity;

import org.junit.Test;

public class NotificationTest extends AppTestBase {

	/** The main screen as a start with the stored account reaches it, logged in to chat too. */
	static MainActivity startLoggedIn(String user, String imId) {
		login(user, "123456");
		App.clearFirstTime();
		App.debugEnabled = false;
		SplashActivity splash = start(SplashActivity.class);
		waitFor(splash::isFinishing);
		MainActivity main = start(MainActivity.class, next(splash, MainActivity.class));
		waitFor(() -> imId.equals(App.getHxId()));
		return main;
	}

	static EMMessage message(String to, EMMessage.Type type) {
		EMMessage message = EMMessage.createSendMessage(type);
		message.setReceipt(to);
		return message;
	}

	static Notification shown(int id) {
		NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(id);
	}

	@Test
	public void chatMessageUpdateAndNoticeCommandsAreShown() {
		MainActivity main = startLoggedIn("teacher", "t101");
		EMMessage text = message("t101", EMMessage.Type.TXT);
		text.addBody(new TextMessageBody("明天见"));
		EMChatManager.getInstance().sendMessageFrom("p201", text);
		waitFor(() -> shown(1111) != null);
		assertEquals("小明妈妈", shown(1111).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("明天见", shown(1111).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		EMMessage update = message("t101", EMMessage.Type.CMD);
		update.addBody(new CmdMessageBody("updateMessage"));
		update.setAttribute("updateVersion", "2.1");
		update.setAttribute("updateContent", "修正");
		update.setAttribute("updateURL", "http://example.com/app.apk");
		EMChatManager.getInstance().sendMessageFrom("admin", update);
		waitFor(() -> shown(3333) != null);
		assertEquals("点击下载新版本 最新版本(2.1)", shown(3333).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		EMMessage notice = message("t101", EMMessage.Type.CMD);
		notice.addBody(new CmdMessageBody("newMessage"));
		EMChatManager.getInstance().sendMessageFrom("admin", notice);
		waitFor(() -> main.findViewById(R.id.main_notification_badge_right_top_imageview).getVisibility() == View.VISIBLE);
	}
}
