package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;

import com.easemob.EMCallBack;

final class ChatLoginCallback2 implements EMCallBack {
    final SplashActivity activity;
    
    ChatLoginCallback2(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(int arg0, String arg1) {
        // A chat login failure is only logged; nothing else changes here.
        Log.d("login", "登陆聊天服务器失败！");
    }

    @Override
    public final void onProgress(int arg0, String arg1) {
    }

    @Override
    public final void onSuccess() {
        // Group and conversation loading is posted to the UI thread.
        this.activity.runOnUiThread(new ChatLoadRunnable(this));
    }
}
