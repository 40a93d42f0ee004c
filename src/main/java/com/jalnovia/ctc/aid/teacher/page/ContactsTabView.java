package com.jalnovia.ctc.aid.teacher.page;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.ContactsTabAdapter;
import com.jalnovia.ctc.aid.teacher.widget.NoScrollViewPager;

/**
 * 主页面联系人列表页面。
 */
public final class ContactsTabView extends BaseView implements
		View.OnClickListener {

	private NoScrollViewPager viewPager;
	/**
	 * Package-private so TabPageListener can toggle the selection state.
	 */
	Button contactsButton;
	Button groupButton;
	private ContactsTabAdapter tabAdapter;
	private ConversationListView contactsPage;
	private ContactsListView groupPage;
	/**
	 * Same object as the inherited activity field.
	 */
	private Activity activity2;

	/**
	 * 初始化，包括Tab页切换的控制。
	 */
	public ContactsTabView(Activity a) {
		super(a, R.layout.contacts_tab);
		this.activity2 = a;
		viewPager = (NoScrollViewPager) findView(R.id.vPager);
		contactsButton = (Button) findView(R.id.contacts_btn);
		groupButton = (Button) findView(R.id.group_btn);

		contactsButton.setOnClickListener(this);
		groupButton.setOnClickListener(this);

		tabAdapter = new ContactsTabAdapter();
		contactsPage = new ConversationListView(activity2);
		groupPage = new ContactsListView(activity2);
		// Add order fixes page positions, 0 conversations and 1 contacts list; the buttons and
		// TabPageListener depend on it.
		tabAdapter.addTab(contactsPage);
		tabAdapter.addTab(groupPage);

		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(1);

		// The listener is attached after setCurrentItem(0), so the first selection fires nothing
		// and the button is selected by hand.
		viewPager.setOnPageChangeListener(new TabPageListener(this));
		// 第一次默认选中第一个tab
		contactsButton.setSelected(true);
	}
	
	public final ConversationListView getContactsPage() {
		return contactsPage;
	}

	/**
	 * 刷新联系人列表。
	 */
	public final void refreshContacts() {
		// Refreshes only the conversation page, whichever tab is shown.
		contactsPage.refresh();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.contacts_btn:
			viewPager.setCurrentItem(0);
			break;

		case R.id.group_btn:
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

}
