/*
 * Cancel listener for a WebViewActivity dialog; onCancel is empty, so cancelling the dialog
 * triggers nothing more.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class WebViewCancelListener implements DialogInterface.OnCancelListener {
    final WebViewActivity activity;
    
    WebViewCancelListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
