/*
 * Lists chat conversations that hold at least one message, ordered newest first by last message
 * time, and shows an empty view when none qualify. refresh is the entry point: it reloads from the
 * chat manager, notifies the adapter, and then sets the empty view's visibility. The conversations
 * field is cleared and refilled in place, never replaced, so the adapter built over it at field
 * initialization keeps the same list.
 */
package com.jalnovia.ctc.aid.teacher.page;

import android.app.Activity;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.ConversationAdapter;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshSwipeListView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 会话列表。
 */
public final class ConversationListView extends BaseView {

	private View emptyView;
	
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	ConversationAdapter adapter = new ConversationAdapter(conversations);
	PullToRefreshSwipeListView listView;

	/**
	 * 初始化。
	 */
	public ConversationListView(Activity activity) {
		super(activity, R.layout.conversation_list);
		listView = (PullToRefreshSwipeListView) findView(R.id.list_conversation);
		listView.setAdapter(adapter);
		// Pull gestures are disabled, so the list reloads only through refresh.
		listView.setMode(Mode.DISABLED);
		listView.setOnItemClickListener(new ConversationClickListener(this));
		adapter.setListener(new ListRefreshHandler(this));
		emptyView = findView(R.id.no_result);
	}

	/**
	 * 刷新会话列表。
	 */
	public final void refresh() {
		loadConversations();
		// The size is read after loadConversations, so the empty view matches the freshly filtered
		// list.
		if (conversations.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public final void loadConversations() {
		conversations.clear();
		List<EMConversation> conversations = this.conversations;
		Hashtable<String, EMConversation> conversationMap = EMChatManager
				.getInstance().getAllConversations();
		// Conversations with zero messages are left out, and the rest are sorted in a temporary
		// list before being added in one step.
		List<EMConversation> temp = new ArrayList<EMConversation>();
		for (EMConversation e : conversationMap.values()) {
			if (e.getAllMessages().size() != 0) {
				temp.add(e);
			}
		}
		Collections.sort(temp, new ConversationTimeComparator(this));
		conversations.addAll(temp);
		adapter.notifyDataSetChanged();
	}

}
