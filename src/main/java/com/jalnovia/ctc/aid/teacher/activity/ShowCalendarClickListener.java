/*
 * Opens a Caldroid calendar as a dialog when clicked. Each click builds a new CaldroidFragment,
 * stores it on the activity and attaches the given listener. It restores dialog state from the
 * saved Bundle when one was supplied and makes sure arguments exist. It then shows the dialog
 * under the tag CALDROID_DIALOG_FRAGMENT.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

final class ShowCalendarClickListener implements View.OnClickListener {
    private final CaldroidListener listener;
    final CaldroidSampleActivity activity;
    private final Bundle savedState;
    
    ShowCalendarClickListener(CaldroidSampleActivity activity, CaldroidListener listener, Bundle savedState) {
        this.activity = activity;
        this.listener = listener;
        this.savedState = savedState;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialogCalendarFragment = new CaldroidFragment();

        // The listener is attached before show, so it is in place when the dialog's calendar
        // starts reporting events.
        this.activity.dialogCalendarFragment.setCaldroidListener(this.listener);

        // Restore dialog from saved state
        if (this.savedState != null) {
        	// savedState is the Bundle captured at construction, so every later click restores
        	// from that same Bundle.
        	this.activity.dialogCalendarFragment.restoreDialogStatesFromKey(this.activity.getSupportFragmentManager(), this.savedState,
                    "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");

            // Setup arguments
            if (this.activity.dialogCalendarFragment.getArguments() == null) {
                // Restoring can leave arguments null; an empty Bundle is set so the fragment
                // always has one before it is shown.
                Bundle bundle = new Bundle();
                this.activity.dialogCalendarFragment.setArguments(bundle);
            }
        } else {
            // Setup arguments
            Bundle bundle = new Bundle();
        	this.activity.dialogCalendarFragment.setArguments(bundle);
        }

        // Show dialog
        this.activity.dialogCalendarFragment.show(this.activity.getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
    }
}
