/*
 * Scrolls the login scroll view to its bottom, then gives focus back to the view that held it,
 * because fullScroll with FOCUS_DOWN can move focus.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
	final LoginLayoutListener layoutListener;
	private final ScrollView scrollView;

	ScrollToBottomRunnable(LoginLayoutListener layoutListener, ScrollView scrollView) {
		this.layoutListener = layoutListener;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		// Focus is captured before the scroll; when nothing is focused, none is restored.
		final View focusedView = scrollView.findFocus();
		scrollView.fullScroll(ScrollView.FOCUS_DOWN);

		if (focusedView != null) {
			focusedView.requestFocus();
		}
	}
}
