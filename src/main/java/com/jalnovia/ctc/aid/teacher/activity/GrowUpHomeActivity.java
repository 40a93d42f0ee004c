/*
 * Shows the album covers of one child in a ViewPager, with a page indicator. The child id comes
 * from the intent extra "ci". One cover request is sent in onCreate, and GrowUpHomeLoadCallback
 * receives the result. The covers list, pager adapter, indicator and current page fields are
 * package-private, so the helper callback and page-change listener in this package can reach them.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.AlbumCover;
import com.jalnovia.ctc.aid.teacher.remote.AlbumCoverRequest;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;

/**
 * 成长相册首页：幼儿（extra "ci"）的相册封面，按学年学期分页显示，点封面进入相册时间轴。
 */
public class GrowUpHomeActivity extends BaseActivity {

	//幼儿账号id
	String childId;
	//相册封面
	ArrayList<AlbumCover> albumCovers = new ArrayList<AlbumCover>();
	AlbumCoverPagerAdapter pagerAdapter;
	//页码 "i / n"
	TextView pageIndicator;
	int currentPage;

	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growup_home);
		// If the extra is absent this is null, and it is passed to the request unchanged.
		childId = getIntent().getStringExtra("ci");

		pageIndicator = (TextView) findViewById(R.id.tv_page_indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.album_pager);
		pagerAdapter = new AlbumCoverPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		// Page changes go to GrowUpPageChangeListener, which holds this activity and so can reach
		// pageIndicator and currentPage.
		pager.setOnPageChangeListener(new GrowUpPageChangeListener(this));

		new AlbumCoverRequest().fetchAlbumCovers(childId, new GrowUpHomeLoadCallback(this));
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
