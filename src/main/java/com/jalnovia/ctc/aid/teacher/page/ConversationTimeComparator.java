/*
 * Sorts conversations by the time of their last message, newest first. It returns 1 when the
 * second one is later, so for last-message times 100 and 200, the conversation at 200 comes first.
 */
package com.jalnovia.ctc.aid.teacher.page;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

final class ConversationTimeComparator implements Comparator {
	final ConversationListView owner;

	ConversationTimeComparator(ConversationListView conversationListView) {
		owner = conversationListView;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		EMConversation con1 = (EMConversation) lhs;
		EMMessage msg1 = con1.getLastMessage();
		EMConversation con2 = (EMConversation) rhs;
		EMMessage msg2 = con2.getLastMessage();
		if (msg2.getMsgTime() == msg1.getMsgTime()) {
			return 0;
		} else if (msg2.getMsgTime() > msg1.getMsgTime()) {
			return 1;
		} else {
			return -1;
		}
	}
}
