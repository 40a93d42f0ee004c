/*
 * Shows a group's members. onCreate binds an empty friend list to the adapter, shows a cancellable
 * progress dialog and starts a GroupMembersRequest, whose GroupMembersCallback handles the reply.
 * Cancelling the dialog clears requestTask and closes the page, and onDestroy cancels a request
 * that is still running.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.FriendAdapter;
import com.jalnovia.ctc.aid.teacher.entity.Friend;
import com.jalnovia.ctc.aid.teacher.remote.GroupMembersRequest;

import java.util.ArrayList;

/**
 * 群成员列表：从服务器取群（extra "groupId"，服务器上的群 id）的成员，点击成员打开其资料页。
 */
public class GroupersActivity extends BaseActivity {

	ArrayList<Friend> friendList = new ArrayList<Friend>();
	FriendAdapter adapter;
	GroupMembersRequest requestTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupers);
		adapter = new FriendAdapter();
		adapter.setFriends(friendList);
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GrouperItemClickListener(this));

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.get_group_members));
		progressDialog.setOnCancelListener(new GrouperCancelListener(this));
		progressDialog.show();
		requestTask = new GroupMembersRequest();
		// The id is the server group id, which ChatActivity.showMembers resolves from the contact
		// map.
		requestTask.fetchGroupMembers(getIntent().getStringExtra("groupId"),
				new GroupMembersCallback(this, progressDialog));
	}

	/**
	 * 取消加载（返回键关掉进度框）时关闭本页。
	 */
	static void onRequestCancelled(GroupersActivity activity) {
		// With the field null, onDestroy skips its cancel check.
		activity.requestTask = null;
		activity.finish();
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (requestTask != null && requestTask.isRunning()) {
			requestTask.cancel();
		}
		super.onDestroy();
	}
}
