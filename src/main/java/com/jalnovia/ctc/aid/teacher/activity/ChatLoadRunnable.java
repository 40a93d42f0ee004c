/*
 * Runs after a successful login to the chat server, as its log line says, and then asks the chat
 * SDK to load all groups and then all conversations.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class ChatLoadRunnable implements Runnable {
    final SplashChatLoginCallback callback;
    
    ChatLoadRunnable(SplashChatLoginCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        Log.d("login", "登陆聊天服务器成功！");
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
}
