/*
 * Base for pages that need in-app chat notifications and a common slide animation. onCreate gets
 * the NotificationManager that showNotification uses, so subclasses must call super.onCreate
 * first. Starting a page slides it in from the right, and finish slides the page out to the right.
 * Each destroy resets the app database through App, and each resume tells the chat manager that an
 * activity is active.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;

import java.util.Map;

public class BaseActivity extends FragmentActivity {
	protected NotificationManager notificationManager;

	/**
	 * 应用在前台时为新消息显示通知
	 */
	protected final void showNotification(EMMessage message) {
		// Nothing is posted while the app is not in the foreground.
		if (EasyUtils.isAppRunningForeground(this)) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			builder.setSmallIcon(this.getApplicationInfo().icon);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);

			String ticker = CommonUtils.getMessageText(message, this);
			String chat = getResources().getString(R.string.chat);

			if (message.getType() == EMMessage.Type.TXT) {
				// Bracketed tokens of two or three characters are replaced with the chat string;
				// for example "hi [ab]" becomes "hi " followed by that string.
				ticker = ticker.replaceAll("\\[.{2,3}\\]", chat);
			}
			builder.setTicker(message.getFrom() + ": " + ticker);

			Intent intent = new Intent(this, MainActivity.class);
			// The request code and the notify id below are both 1111, so each new message replaces
			// the previous notification instead of stacking.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingIntent);

			Notification notification = builder.getNotification();
			Map<String, Contacts> contactMap = App.getInstance().getContactMap();
			String contactId = message.getFrom();
			// Fallback title when the contact map is null or has no entry for the sender.
			String name = "小红花";

			if (contactMap != null && contactMap.get(contactId) != null) {
				name = contactMap.get(contactId).getName();
			}
			notification.setLatestEventInfo(this, name, ticker, pendingIntent);
			notificationManager.notify(1111, notification);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}

	@Override
	public void finish() {
		super.finish();
		// No enter animation for the page underneath, only the slide-out of this one.
		overridePendingTransition(0, R.anim.slide_out_right);

	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on the destroy of every page built on this class.
		App.getInstance().resetDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();

	}
}
