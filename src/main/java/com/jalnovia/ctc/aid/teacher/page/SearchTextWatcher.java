/*
 * Filters the contact adapter on every text change and shows the clear button only while the box
 * holds text. The before and after callbacks do nothing. Empty text, as after the clear button, is
 * passed to the filter as well.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
	final ContactsListView owner;

	SearchTextWatcher(ContactsListView contactsListView) {
		owner = contactsListView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence str, int start, int before, int count) {
		owner.adapter.getFilter().filter(str);
		if (str.length() > 0) {
			owner.clearButton.setVisibility(View.VISIBLE);
		} else {
			owner.clearButton.setVisibility(View.INVISIBLE);
		}
	}
}
