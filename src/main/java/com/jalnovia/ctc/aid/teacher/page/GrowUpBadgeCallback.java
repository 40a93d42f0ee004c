/*
 * Shows the home feed's grow-up badge when a new-album check reports op code 1 with a non-null
 * result. Any other outcome hides it while keeping its layout space.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

final class GrowUpBadgeCallback extends ResultCallback {

	final HomeFeedView owner;

	GrowUpBadgeCallback(HomeFeedView homeFeedView) {
		owner = homeFeedView;
	}

	@Override
	protected final void onResult(int opCode, Object result) {
		if (opCode == 1 && result != null) {
			owner.growUpBadge.setVisibility(View.VISIBLE);
		} else {
			owner.growUpBadge.setVisibility(View.INVISIBLE);
		}
	}
}
