/*
 * Callback told when a conversation row is about to be removed.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

public interface ConversationListener {

	public void onItemRemoved();
}
