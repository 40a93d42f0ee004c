/*
 * Shows the children in the teacher's classes as a list and sends one request for them when the
 * screen is created. The request uses the account id from App and reports to
 * GrowUpChildListCallback, which holds this activity. Row taps go to GrowUpChildClickListener. The
 * adapter is built over childList, so code that fills that list must then notify the adapter.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.AlbumNameAdapter;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.teacher.remote.ChildListRequest;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;

/**
 * 教师所教班级的幼儿列表，点击进入该幼儿的成长相册。
 */
public class GrowUpChildListActivity extends BaseActivity {

	/**
	 * The adapter keeps this exact list object. Replace its contents rather than assigning a new
	 * list, or the adapter keeps showing the old one.
	 */
	ArrayList<QueryAlbumChild> childList = new ArrayList<QueryAlbumChild>();
	AlbumNameAdapter adapter;

	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growup_child_list);

		adapter = new AlbumNameAdapter(this, childList);
		ListView listView = (ListView) findViewById(R.id.child_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GrowUpChildClickListener(this));

		// The adapter and click listener are attached before the request is sent, so they exist by
		// the time its callback runs.
		new ChildListRequest().fetchChildList(App.getInstance().getAccId(), new GrowUpChildListCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the PageTracker.onResume call in onResume, so each visible period of the
		// page is reported.
		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}
}
