/*
 * Shows every contact from the app-wide contact map in a list sorted by key, with a sidebar bound
 * to that list and a search box that filters through the adapter. The constructor fills and sorts
 * the contacts before the adapter is built over them. The small listener classes in this package
 * reach back into the package-private fields searchBox, clearButton, adapter and
 * inputMethodManager.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jalnovia.ctc.aid.hx.widget.Sidebar;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.ContactAdapter;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 加载联系人列表
 */
public final class ContactsListView extends BaseView implements
		AdapterView.OnItemClickListener {

	private ListView contactsList;
	private Sidebar sidebar;
	
	EditText searchBox;
	ImageButton clearButton;
	ContactAdapter adapter;
	/**
	 * Field initializers run after the BaseView constructor, so getActivity already returns the
	 * host here.
	 */
	InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	private List<Contacts> contacts;

	public ContactsListView(Activity activity) {
		super(activity, R.layout.contacts_list);
		contactsList = (ListView) getRootView().findViewById(R.id.list);
		sidebar = (Sidebar) getRootView().findViewById(R.id.sidebar);
		sidebar.setListView(contactsList);
		// The list must exist before loadContacts, which clears and refills it.
		contacts = new ArrayList<Contacts>();
		loadContacts();

		// 搜索框
		searchBox = (EditText) getRootView().findViewById(R.id.query);
		String strSearch = activity.getResources().getString(R.string.search);
		searchBox.setHint(strSearch);
		clearButton = (ImageButton) getRootView().findViewById(R.id.search_clear);
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
		clearButton.setOnClickListener(new ClearSearchListener(this));
		adapter = new ContactAdapter(getActivity(), contacts);
		contactsList.setAdapter(adapter);
		contactsList.setOnItemClickListener(new ContactItemClickListener(this));
		contactsList.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	/**
	 * 加载联系人信息
	 */
	private void loadContacts() {
		// Clearing first lets a repeated call rebuild the list without duplicates. Map iteration
		// order is arbitrary, so the sort below sets the final order.
		contacts.clear();
		Map<String, Contacts> conMap = App.getInstance().getContactMap();
		Set<Entry<String, Contacts>> entries = conMap.entrySet();
		for (Entry<String, Contacts> entry : entries) {
			contacts.add(entry.getValue());
		}
		Collections.sort(contacts, new ContactKeyComparator(this));
	}


	/**
	 * Does nothing here; row taps go to the ContactItemClickListener that the constructor sets on
	 * the list.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
