/*
 * Handles each new chat message broadcast. It stops the broadcast, shows a notification for the
 * message fetched by the intent's msgid, and then updates the chat list display.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

final class MainMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		String msgId = intent.getStringExtra("msgid");
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		// 终止广播
		abortBroadcast();
		// The notification is shown for every message, whichever tab is open; the message is
		// looked up in the chat manager by msgid.
		activity.showNotification(message);
		// Tab 1 is the chat list. Refresh it, otherwise show the marker on the chats tab.
		if (activity.tabHost.getCurrentTab() == 1) {
			activity.chatsTab.refreshConversations();
		} else {
			activity.tabIndicatorIcons.get(MainActivity.TAB_CHATS).setVisibility(View.VISIBLE);
		}

	}

}
