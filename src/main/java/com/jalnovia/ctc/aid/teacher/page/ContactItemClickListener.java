/*
 * Opens the right screen for a tapped contact row. A contact whose group type is the string "0"
 * opens a group chat keyed by its IM id, and any other contact opens a personal page.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.PersonalActivity;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsListView owner;

	ContactItemClickListener(ContactsListView contactsListView) {
		owner = contactsListView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Contacts contact = owner.adapter.getContact(position);
		// Calling "0".equals rather than the reverse means a null group type takes the personal
		// branch instead of throwing.
		if ("0".equals(contact.getGroupType())) {
			owner.startIntent(new Intent(owner.getActivity(),
					ChatActivity.class)
					.putExtra("chatType", ChatActivity.CHATTYPE_GROUP)
					.putExtra("groupId", owner.adapter.getContact(position)
							.getImId()));
		} else {
			Intent intent = new Intent(owner.getActivity(),
					PersonalActivity.class);
			// The personal page gets the id, account type, IM id and portrait name, plus the fixed
			// flag "1".
			intent.putExtra("ID", contact.getId());
			intent.putExtra("T", contact.getAccType());
			intent.putExtra("IM", contact.getImId());
			intent.putExtra("F", "1");
			intent.putExtra("HD", contact.getPortraitName());
			owner.startIntent(intent);
		}
	}
}
