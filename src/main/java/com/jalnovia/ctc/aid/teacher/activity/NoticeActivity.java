/*
 * Notice list with pull-to-refresh. Each resume submits a NoticeLoadTask through NoticeRequest.
 * showNotices ends the refresh, replaces noticeData and switches the empty view, while the refresh
 * listener and handler are built with this activity. The add button works only for user type "3"
 * or when no user entity is set.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.NoticeAdapter;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.jalnovia.ctc.aid.teacher.util.NoticeRequest;
import com.jalnovia.ctc.aid.teacher.widget.SwipeListView;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListener;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshSwipeListView;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知/公告列表界面
 *
 */
public class NoticeActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	/**
	 * Shared with noticeAdapter, so it is replaced in place and never reassigned.
	 */
	ArrayList<NoticeObj> noticeData = new ArrayList<NoticeObj>();
	
	View emptyView;
	
	PullToRefreshSwipeListView refreshList;
	
	NoticeAdapter noticeAdapter;
	
	private ProgressDialog progressDialog;
	
	private PullToRefreshListener<SwipeListView> refreshListener = new NoticeRefreshListener(this);
	
	Handler refreshHandler = new NoticeHandler(this);

	final void loadNotices() {
		NoticeRequest.submit(new NoticeLoadTask(this));
	}

	// 结束刷新并用新数据替换列表内容，无数据时显示空view
	static void showNotices(NoticeActivity activity, List<NoticeObj> list) {
		activity.refreshList.onRefreshComplete();
		activity.noticeData.clear();
		activity.noticeData.addAll(list);
		activity.noticeAdapter.notifyDataSetChanged();
		if (activity.noticeAdapter.getCount() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_bar_back:
			finish();
			break;
			
		case R.id.notice_add:
			startActivity(new Intent(this, NoticeCreateActivity.class));
			break;
			
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notice);
		
		emptyView = findViewById(R.id.notice_list_empty);
		findViewById(R.id.top_bar_back).setOnClickListener(this);

		refreshList = (PullToRefreshSwipeListView) findViewById(R.id.pullToRefreshListView);
        noticeAdapter = new NoticeAdapter(this.noticeData);
        refreshList.setAdapter(noticeAdapter);
		
		// 设置列表项点击事件
		refreshList.setOnItemClickListener(this);

		CommonUtils.configure(refreshList.getRefreshableView());

		// 添加下拉刷新监听器
		refreshList.setOnRefreshListener(refreshListener);
		
		// 初始状态显示空view
		emptyView.setVisibility(View.VISIBLE);
		
		View v = findViewById(R.id.notice_add);
		// With a user entity whose type is not "3" (for example "1"), the button becomes INVISIBLE
		// and keeps its space with no listener. With no entity or type "3" it is shown and
		// clickable.
		if((null != App.getInstance().getUserEntity()) && !App.getInstance().getUserEntity().getUserType().equals(String.valueOf(3))){
			v.setVisibility(View.INVISIBLE);
		}else{
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	// 列表项点击事件处理
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of adapter indices here, so position 1 maps to the first
		// notice.
		NoticeObj obj = (NoticeObj) noticeAdapter.getItem(position - 1);
		
		Intent intent = new Intent();
		intent.putExtra("N", obj);
		intent.setClass(this, NoticeContentActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		PageTracker.onResume(this);
		// Reloading on every resume also shows notices created on the screen opened by the add
		// button.
		loadNotices();
	}
}
