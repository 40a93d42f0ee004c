/*
 * Sorts contacts by their keys' compareTo order. Both arguments are cast to Contacts, so a list
 * holding any other type throws ClassCastException while sorting.
 */
package com.jalnovia.ctc.aid.teacher.page;

import com.jalnovia.ctc.aid.teacher.entity.Contacts;

import java.util.Comparator;

final class ContactKeyComparator implements Comparator {
	final ContactsListView owner;

	ContactKeyComparator(ContactsListView contactsListView) {
		owner = contactsListView;
	}

	@Override
	public final int compare(Object a, Object b) {
		Contacts c1 = (Contacts) a;
		Contacts c2 = (Contacts) b;
		return c1.getKey().compareTo(c2.getKey());
	}
}
