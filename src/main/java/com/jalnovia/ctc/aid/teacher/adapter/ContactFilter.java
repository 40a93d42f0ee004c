/*
 * Filters contacts by a typed prefix on a worker thread and writes the result back into the
 * adapter's displayed list. The source list is the adapter's allContacts, so an empty keyword
 * restores the full set.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.Filter;

import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

final class ContactFilter extends Filter {

	final ContactAdapter adapter;
	List<Contacts> sourceContacts = null;

	public ContactFilter(ContactAdapter adapter, List<Contacts> contacts) {
		super();
		this.adapter = adapter;
		sourceContacts = contacts;
	}

	@Override
	protected synchronized FilterResults performFiltering(CharSequence keyword) {
		FilterResults results = new FilterResults();
		if (sourceContacts == null) {
			sourceContacts = new ArrayList<Contacts>();
		}

		// An empty or null keyword returns the full list.
		if (keyword == null || keyword.length() == 0) {
			results.values = adapter.allContacts;
			results.count = adapter.allContacts.size();
		} else {
			// do the filtering
			String key = keyword.toString();
			int count = sourceContacts.size();

			List<Contacts> filterList = new ArrayList<Contacts>();
			Contacts current = null;
			for (int i = 0; i < count; i++) {
				current = sourceContacts.get(i);
				String name = current.getName();
				// When a chat conversation exists for the contact, its user name replaces the
				// display name for matching.
				EMConversation conversation = EMChatManager.getInstance()
						.getConversation(name);
				if (conversation != null) {
					name = conversation.getUserName();
				}

				// Matches if the name starts with the keyword as typed, or if its pinyin starts
				// with it ignoring case; for example the keyword zh matches any name whose pinyin
				// begins with zh.
				if (name.startsWith(key)
						|| CommonUtils.toPinyin(name).toLowerCase()
								.startsWith(key.toLowerCase())) {
					filterList.add(current);
				} else {
					// check if any of the words in the username start with the
					// keyword
					String[] words = name.split(" ");
					// Word prefixes are compared case-sensitively.
					for (String word : words) {
						if (word.startsWith(key)) {
							filterList.add(current);
							break;
						}
					}
				}
			}
			results.values = filterList;
			results.count = filterList.size();
		}
		return results;
	}

	@Override
	protected synchronized void publishResults(CharSequence keyword,
			FilterResults results) {
		// Clears and refills the list the adapter displays; results.values is either allContacts
		// or a new list, never that list itself.
		adapter.contacts.clear();
		adapter.contacts.addAll((List<Contacts>) results.values);

		// An empty result invalidates the adapter instead of notifying a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
