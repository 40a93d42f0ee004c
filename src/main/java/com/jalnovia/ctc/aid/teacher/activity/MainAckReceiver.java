/*
 * Handles a message acknowledgement broadcast: it stops the broadcast, then marks as acked the
 * message with the intent's msgid in the sender's conversation.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class MainAckReceiver extends BroadcastReceiver {
	final MainActivity activity;
	

	MainAckReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Aborting keeps lower-priority receivers of the ordered broadcast from also handling it.
		abortBroadcast();
		String msgid = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");
		EMConversation conversation = EMChatManager.getInstance().getConversation(from);
		// A missing conversation or message leaves everything unchanged.
		if (conversation != null) {
			EMMessage msg = conversation.getMessage(msgid);
			if (msg != null) {
				msg.isAcked = true;
			}
		}
	}
}
