/*
 * Handles the server login result on the splash screen. It always dismisses the progress dialog,
 * then finishes the splash screen. On success it starts the chat login and opens MainActivity. On
 * failure it opens LoginActivity and shows a toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class SplashLoginResultCallback extends ResultCallback {
    final SplashActivity activity;
    private final ProgressDialog dialog;
    
    SplashLoginResultCallback(SplashActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onResult(final int statusCode, final Object responseBody) {
        // Dismissed first, so the dialog closes on both paths.
        this.dialog.dismiss();
        // Success needs status 1 and a non-null body; anything else returns to the login screen.
        if (statusCode == 1 && responseBody != null) {
            // On success the flag is set before the chat login starts.
            App.debugEnabled = true;
            // The chat login uses the IM id of the stored user entity and the password stored in
            // App.
            this.activity.loginChatServer(App.getInstance().getUserEntity().getImUuId(), App.getInstance().getPwd());
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            // Finishing keeps the splash screen out of the back stack.
            this.activity.finish();
        } else {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            this.activity.finish();
            // The toast is shown after the login screen is started.
            ToastUtil.show("登陆服务器失败!");
        }
    }
}
