/*
 * Cancel listener for a SplashActivity dialog; onCancel is empty, so cancelling the dialog has no
 * extra effect.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class SplashCancelListener implements DialogInterface.OnCancelListener {
    final SplashActivity activity;
    
    SplashCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
