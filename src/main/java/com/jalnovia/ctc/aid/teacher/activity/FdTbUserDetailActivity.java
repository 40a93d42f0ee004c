/*
 * Lists one circle member's albums page by page in a pull-to-refresh list. The title, subtitle,
 * circle id, start id and an album entity arrive as extras. loadAlbumPage runs the album request
 * and passes the callback a flag saying whether the load is a refresh. The refresh and album-click
 * listeners get this activity so they can call back into it. A new request starts only when none
 * is running.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.AlbumAdapter;
import com.jalnovia.ctc.aid.teacher.adapter.AlbumSelectListener;
import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;
import com.jalnovia.ctc.aid.teacher.remote.AlbumListRequest;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.OnRefreshListener;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListView;
import com.analytics.agent.PageTracker;

/**
 * 该Activity显示好友圈用户的相册
 */
public class FdTbUserDetailActivity extends BaseActivity{
	
	//数据加载器
	private AlbumListRequest albumLoader;
	//适配器监听器
	private AlbumSelectListener adapterListener = new FdTbUserDetailAlbumClickListener(this);

	//相册列表
	PullToRefreshListView listView;
	//相册适配器
	AlbumAdapter albumAdapter;
	/**
	 * These defaults are replaced in onCreate by the extras, which are null when absent.
	 */
	private String title = "";
	private String subtitle = "";
	//好友圈Id
	private String circleId = "";
	/**
	 * Replaced in onCreate by the "s1" extra, so it is null rather than "0" when that extra is
	 * missing.
	 */
	String startId = "0";
	//相册实体
	AlbumMessage albumMessage;
	/**
	 * 下拉刷新、跳转监听器
	 */
	private OnRefreshListener<ListView> refreshListener = new FdTbUserDetailRefreshListener(this);
	
	/**
	 * Creates the loader on first use and asks for eight albums from startId for the circle id; a
	 * call made while a request is running is dropped, not queued.
	 */
	final void loadAlbumPage(String startId, boolean refresh){
		if (null == albumLoader){
			albumLoader = new AlbumListRequest();
		}
		if (!albumLoader.isRunning()){
			albumLoader.fetchAlbumList(circleId, startId, "8", new FdTbUserDetailLoadCallback(this, refresh));
		}
		
	}

	
	//返回
	public void back(View v){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ft_fd_tb_user_detail);
		
		Intent intent = getIntent();
		title = intent.getStringExtra("t1");
		subtitle = intent.getStringExtra("t2");
		circleId = intent.getStringExtra("ci");
		startId = intent.getStringExtra("s1");
		albumMessage = intent.getParcelableExtra("AM");
		
		((TextView) findViewById(R.id.tv_title)).setText(title);
		((TextView) findViewById(R.id.tv_share)).setText(subtitle);
		
		listView = (PullToRefreshListView) findViewById(R.id.tribelistview);
		// Pulling works only from the top of the list.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(refreshListener);
		
		albumAdapter = new AlbumAdapter(this, adapterListener);
		listView.setAdapter(albumAdapter);
		
		//-- 文案设置
		listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_load));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_right_loading));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_load));
		
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_right_refreshing));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_refresh));
		//---------------
		
		loadAlbumPage(startId, true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	}
}
