/*
 * Handles chat command broadcasts. It stops the broadcast, reads the action from the command body
 * and reacts to two actions: newMessage and updateMessage.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.ctc.aid.teacher.App;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

final class MainCmdReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainCmdReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 终止广播
		abortBroadcast();

		EMLog.d("main", "收到透传消息");
		// 获取cmd message对象
		String msgId = intent.getStringExtra("msgid");
		EMMessage message = intent.getParcelableExtra("message");
		// 获取消息body
		CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
		String action = cmdMsgBody.action;
		EMLog.d("main", String.format("透传消息：action:%s,message:%s", action, message.toString()));
		// newMessage shows a badge on the campus tab only while that tab exists. If campusTab is
		// null, a newMessage action fails the updateMessage test too and nothing happens.
		if (activity.campusTab != null && "newMessage".equals(action)) {
			activity.campusTab.showBadge();
			return;
		} else if ("updateMessage".equals(action)) {
			// 更新版本
			try {
				// updateMessage reads the update attributes and shows a notification with the
				// version and URL. An EaseMobException while reading is printed, and no
				// notification is shown.
				String updateVersion = message.getStringAttribute("updateVersion");
				String updateContent = message.getStringAttribute("updateContent");
				String updateURL = message.getStringAttribute("updateURL");
				App.getInstance().showUpdateNotification(updateVersion, updateURL);
			} catch (EaseMobException e) {
				e.printStackTrace();
			}

		}
	}
}
