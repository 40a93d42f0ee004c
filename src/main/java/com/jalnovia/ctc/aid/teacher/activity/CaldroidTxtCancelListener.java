/*
 * Cancel listener for a dialog tied to a CaldroidTxtActivity; onCancel is empty, so cancelling the
 * dialog triggers nothing here.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class CaldroidTxtCancelListener implements DialogInterface.OnCancelListener {
    final CaldroidTxtActivity activity;
    
    CaldroidTxtCancelListener(CaldroidTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
