/*
 * Hides the soft keyboard when the contacts list is touched, provided the window's soft input mode
 * is not exactly the hidden state and some view has focus. It returns false so the list still
 * receives the touch for scrolling and taps.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {
	final ContactsListView owner;

	HideKeyboardTouchListener(ContactsListView contactsListView) {
		owner = contactsListView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (owner.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& owner.getActivity().getCurrentFocus() != null)
			owner.inputMethodManager.hideSoftInputFromWindow(owner.getActivity()
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
}
