/*
 * Holds two pages in a pager, the conversation list at index 0 and the contacts list at index 1,
 * with one button for each. A button click moves the pager. The pager's TabPageListener then marks
 * the matching button selected and reloads the conversations on each page change.
 */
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
	Button conversationsButton;
	Button contactsButton;
	private ContactsTabAdapter tabAdapter;
	private ConversationListView conversationsPage;
	private ContactsListView contactsPage;

	/**
	 * 初始化，包括Tab页切换的控制。
	 */
	public ContactsTabView(Activity activity) {
		super(activity, R.layout.contacts_tab);
		viewPager = (NoScrollViewPager) findView(R.id.vPager);
		conversationsButton = (Button) findView(R.id.contacts_btn);
		contactsButton = (Button) findView(R.id.group_btn);

		conversationsButton.setOnClickListener(this);
		contactsButton.setOnClickListener(this);

		tabAdapter = new ContactsTabAdapter();
		conversationsPage = new ConversationListView(activity);
		contactsPage = new ContactsListView(activity);
		tabAdapter.addTab(conversationsPage);
		tabAdapter.addTab(contactsPage);

		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(0);
		// With only two pages, keeping one page offscreen means neither page is torn down when
		// switching.
		viewPager.setOffscreenPageLimit(1);

		viewPager.setOnPageChangeListener(new TabPageListener(this));
		// 第一次默认选中第一个tab
		conversationsButton.setSelected(true);
	}

	/**
	 * 刷新会话列表。
	 */
	public final void refreshConversations() {
		conversationsPage.refresh();
	}

	@Override
	public final void onClick(View v) {
		// The conversationsButton field holds contacts_btn and drives page 0, while contactsButton
		// holds group_btn and drives page 1. Button selection state is updated by the page
		// listener, not here.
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
