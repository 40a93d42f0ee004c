/*
 * Lists contacts under section headers built from each contact's key, with fast-scroll indexing
 * and name filtering through ContactFilter. The list passed in is the one the ArrayAdapter
 * displays and is also kept as contacts, which the filter clears and refills. allContacts is a
 * copy taken at construction and serves as the unfiltered source. getSections builds the section
 * maps that the two lookup methods read, so it must run before either lookup.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class ContactAdapter extends ArrayAdapter implements SectionIndexer {
	private final LayoutInflater inflater;
	/**
	 * The same list object the ArrayAdapter shows; changing it changes getCount and getItem.
	 */
	List<Contacts> contacts;
	/**
	 * A copy, so later changes to contacts do not reach it.
	 */
	List<Contacts> allContacts;
	private int itemLayoutId = R.layout.item_contact;
	/**
	 * Both maps are null until getSections runs.
	 */
	private SparseIntArray positionToSection;
	private SparseIntArray sectionToPosition;
	public ContactFilter filter;
	List<String> sections;

	public ContactAdapter(Context context, List<Contacts> objects) {
		super(context, R.layout.item_contact, objects);
		contacts = objects;
		allContacts = new ArrayList<Contacts>();
		allContacts.addAll(contacts);
		inflater = LayoutInflater.from(context);
	}

	public Contacts getContact(int index) {
		return (Contacts) super.getItem(index);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Created once and reused; its source list is allContacts.
			filter = new ContactFilter(this, allContacts);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// SparseIntArray returns 0 for an unknown key, so an unmapped section resolves to the
		// first row.
		return sectionToPosition.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return positionToSection.get(position);
	}

	@Override
	public Object[] getSections() {
		// The maps are rebuilt from scratch on each call, from the current and possibly filtered
		// contents.
		sectionToPosition = new SparseIntArray();
		positionToSection = new SparseIntArray();
		int size = getCount();
		sections = new ArrayList<String>();
		// Row 0 always forms section 0 under the group_class label, whatever its own key.
		sections.add(getContext().getString(R.string.group_class));
		sectionToPosition.put(0, 0);
		positionToSection.put(0, 0);
		String header = "";
		// Example: keys A, A, B at rows 1 to 3 give sections [label, A, B], sectionToPosition
		// {0:0, 1:1, 2:3} and positionToSection {0:0, 1:1, 2:1, 3:2}.
		for (int i = 1; i < size; i++) {
			header = getContact(i).getKey();
			System.err.println("contactadapter getsection getHeader:" + header
					+ " name:" + getContact(i).getName());
			// Group contacts with the same key, and a sectionIndex for fast
			// lookup when scrolling through list.
			int sectionIndex = sections.size() - 1;
			if (sections.get(sectionIndex) != null) {
				// A new section starts only when the key differs from the last section name, so
				// keys must arrive grouped; a key that reappears later opens a second section.
				if (!sections.get(sectionIndex).equals(header)) {
					sections.add(header);
					sectionIndex++;
					sectionToPosition.put(sectionIndex, i);
				}
			}
			positionToSection.put(i, sectionIndex);
		}
		return sections.toArray(new String[sections.size()]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, null);
		}
		ImageView avatarView = (ImageView) convertView
				.findViewById(R.id.imageview);
		TextView unreadMsgNumberView = (TextView) convertView
				.findViewById(R.id.contact_unread_msg_number);
		TextView nameView = (TextView) convertView
				.findViewById(R.id.name);
		TextView headerView = (TextView) convertView
				.findViewById(R.id.header);
		View headerLine = convertView
				.findViewById(R.id.header_divider_line);

		Contacts item = getContact(position);
		if (item == null) {
			Log.d("ContactAdapter", String.valueOf(position));
		}
		String username = item.getName();
		String header = item.getKey();
		// A header shows on row 0 and wherever the key differs from the row above; otherwise the
		// divider line shows instead.
		if (position == 0 || header != null
				&& !header.equals(getContact(position - 1).getKey())) {
			// An empty key hides both the header and the divider.
			if ("".equals(header)) {
				headerView.setVisibility(View.GONE);
				headerLine.setVisibility(View.GONE);
			} else {
				headerView.setVisibility(View.VISIBLE);
				headerView.setText(header);
				headerLine.setVisibility(View.GONE);
			}
		} else {
			headerView.setVisibility(View.GONE);
			headerLine.setVisibility(View.VISIBLE);
		}

		// Rows whose name is one of the two literal placeholders are not bound here.
		if (!username.equals("item_new_friends")
				&& !username.equals("item_groups")) {
			nameView.setText(username);
			if (unreadMsgNumberView != null) {
				unreadMsgNumberView.setVisibility(View.INVISIBLE);
			}
			// A group type of "0" marks a group, which gets the default group image; other
			// contacts load their portrait by name.
			if ("0".equals(item.getGroupType())) {
				avatarView.setImageResource(R.drawable.default_group);
			} else {
				CommonUtils.displayPortrait(avatarView,
						item.getPortraitName());
			}
		}
		return convertView;
	}

}
