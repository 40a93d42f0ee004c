/*
 * Keeps the two tab buttons in step with the pager: position 0 selects the conversations button, 1
 * selects the contacts button, and any other position changes neither. Every page selection,
 * including a move to the contacts page, reloads the conversation list.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.support.v4.view.ViewPager;

/**
 * Tab页切换监听器
 */
final class TabPageListener implements ViewPager.OnPageChangeListener {
	final ContactsTabView owner;

	TabPageListener(ContactsTabView contactsTabView) {
		owner = contactsTabView;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
			owner.conversationsButton.setSelected(true);
			owner.contactsButton.setSelected(false);
			break;
		case 1:
			owner.conversationsButton.setSelected(false);
			owner.contactsButton.setSelected(true);
			break;
		default:
			break;
		}
		owner.refreshConversations();
	}
}
