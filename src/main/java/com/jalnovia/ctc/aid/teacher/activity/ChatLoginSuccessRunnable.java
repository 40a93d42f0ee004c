/*
 * Runs on the UI thread after the chat login succeeds: logs the success, then loads all groups and
 * then all conversations from the chat library's managers.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class ChatLoginSuccessRunnable implements Runnable {
	final ChatLoginCallback callback;
	
	ChatLoginSuccessRunnable(ChatLoginCallback callback){
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		Log.d("login", "登陆聊天服务器成功！");
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
	}
}
