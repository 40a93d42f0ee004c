/*
 * A cancel listener for a dialog on the class-choosing screen; it holds the activity reference and
 * takes no action when the dialog is cancelled.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.DialogInterface;

final class ChoseClassesCancelListener implements DialogInterface.OnCancelListener {
	
	final ChoseClassesActivity activity;
	
	ChoseClassesCancelListener(final ChoseClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
	}

}
