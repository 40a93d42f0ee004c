/*
 * Empties the contacts search box on click. Clearing the text fires the search TextWatcher, which
 * filters with the empty text and hides the clear button.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.view.View;

final class ClearSearchListener implements View.OnClickListener {
	final ContactsListView owner;

	ClearSearchListener(ContactsListView contactsListView) {
		owner = contactsListView;
	}

	@Override
	public final void onClick(View v) {
		owner.searchBox.getText().clear();
	}
}
