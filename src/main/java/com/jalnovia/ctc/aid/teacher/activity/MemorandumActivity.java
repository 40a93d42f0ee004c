/*
 * Shows memos from MemorandumDao, reloading on every resume so changes made in
 * MemorandumCreateActivity appear. Items are listed in the reverse of the order that loadAll
 * returns them. Tapping a NOTICE memo opens the notice detail, tapping a CREATE memo opens the
 * editor, and the add button opens an empty editor. Swipe deletion goes through
 * MemorandumDeleteListener.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.MemorandumAdapter;
import com.jalnovia.ctc.aid.teacher.dao.MemorandumDao;
import com.jalnovia.ctc.aid.teacher.entity.MemorandumObj;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.widget.SwipeDelListView;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemorandumActivity extends FragmentActivity implements OnClickListener, OnItemClickListener {
	private SwipeDelListView memoList;
	/**
	 * The adapter holds this same list, so it is changed in place and then the adapter is
	 * notified.
	 */
	ArrayList<MemorandumObj> memoData = new ArrayList<MemorandumObj>();
	MemorandumAdapter memoAdapter;
	private ImageView addButton;
	
	// 从数据库中删除备忘录
	static void deleteMemo(String id) {
		// Static and built on the application context, so it works without an activity instance.
		new MemorandumDao(App.getInstance()).deleteById(id);
	}
	
	public void back(View view) {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (addButton == v) {
			Intent intent = new Intent(this, MemorandumCreateActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_memorandum);
		
		addButton = (ImageView) findViewById(R.id.top_bar_add);
		addButton.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.top_bar_text);
		titleText.setText(R.string.top_bar_memorandum_title);
		
		memoList = (SwipeDelListView) findViewById(R.id.memo_listview);
		
		memoList.setOnItemClickListener(this);
		
		memoAdapter = new MemorandumAdapter(memoData);
		memoList.setAdapter(memoAdapter);
		
		// 设置删除侦听器
		memoList.setOnDeleteListener(new MemorandumDeleteListener(this));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MemorandumObj obj = (MemorandumObj) memoAdapter.getItem(position);
		// NoticeContentActivity reads a NoticeObj under extra N, so the notice fields are copied
		// into a new one. A CREATE memo is passed as is so the editor can show it; any other type
		// does nothing.
		if ("NOTICE".equals(obj.getType())) {
			Intent intent = new Intent();
			NoticeObj notice = new NoticeObj();
			notice.setNotiId(obj.getNotiId());
			notice.setRcvId(obj.getRcvId());
			notice.setRcvName(obj.getRcvName());
			notice.setSendId(obj.getSendId());
			notice.setSendName(obj.getSendName());
			notice.setTimeSend(obj.getTimeSend());
			notice.setTitle(obj.getTitle());
			intent.putExtra("N", notice);
			intent.setClass(this, NoticeContentActivity.class);
			startActivity(intent);
		} else if ("CREATE".equals(obj.getType())) {
			Intent intent = new Intent();
			intent.putExtra("N", obj);
			intent.setClass(this, MemorandumCreateActivity.class);
			startActivity(intent);
		}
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
        
        MemorandumDao dao = new MemorandumDao(this);
        List<MemorandumObj> datalist = dao.loadAll();
        // A null or empty result leaves memoData and the adapter unchanged.
        if (datalist != null && datalist.size() > 0) {
        	memoData.clear();
			// reverse reorders the DAO's returned list in place before it is copied into memoData.
			Collections.reverse(datalist);
			memoData.addAll(datalist);
			memoAdapter.notifyDataSetChanged();
		}
	}
}
