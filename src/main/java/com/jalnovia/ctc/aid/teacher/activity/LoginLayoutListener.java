/*
 * On every layout pass, compares the root view's height with the scroll view's height. When the
 * gap is over 100 pixels, it posts a scroll to the bottom.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

final class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final ScrollView scrollView;
	final LoginActivity activity;

	LoginLayoutListener(LoginActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public final void onGlobalLayout() {
		final int heightDiff = scrollView.getRootView().getHeight() - scrollView.getHeight();
		if (heightDiff > 100) {
			// Posting defers the scroll until after the current layout pass. It can repeat on each
			// pass while the gap stays over 100.
			scrollView.post(new ScrollToBottomRunnable(this, scrollView));
		}
	}
}
