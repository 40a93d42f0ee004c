/*
 * Receives the chat-server login result started from the splash screen. Success posts
 * ChatLoadRunnable to the UI thread, and failure is only logged.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;

import com.easemob.EMCallBack;

final class SplashChatLoginCallback implements EMCallBack {
    final SplashActivity activity;
    
    SplashChatLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(int code, String message) {
        // A chat login failure is only logged; nothing else changes here.
        Log.d("login", "登陆聊天服务器失败！");
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public final void onProgress(int progress, String status) {
    }

    @Override
    public final void onSuccess() {
        // Group and conversation loading is posted to the UI thread.
        this.activity.runOnUiThread(new ChatLoadRunnable(this));
    }
}
