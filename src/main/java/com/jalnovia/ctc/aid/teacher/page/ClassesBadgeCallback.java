/*
 * Shows the home feed's classes badge when a new-circle check returns op code 1 with a non-null
 * result, and otherwise hides it; INVISIBLE keeps its layout space.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

final class ClassesBadgeCallback extends ResultCallback {
	final HomeFeedView owner;

	ClassesBadgeCallback(HomeFeedView homeFeedView) {
		owner = homeFeedView;
	}

	@Override
	protected final void onResult(int opCode, Object result) {
		if (opCode == 1 && result != null) {
			owner.classesBadge.setVisibility(View.VISIBLE);
		} else {
			owner.classesBadge.setVisibility(View.INVISIBLE);
		}
	}
}
