/*
 * Pages full screen through one circle message's images, starting at the tapped one. The message
 * comes from the "q" extra and the start index from "c". The pager adapter and page-change
 * listener both get this activity, while the title and page counter are set here. Analytics page
 * tracking is reported on every resume and pause.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.analytics.agent.PageTracker;

public class FdImgDetailActivity extends BaseActivity {
	
	CircleMessage message;
	
	//页码计数器
	TextView pageCounter;
	
	//标题显示
	private TextView titleView;
	
	private ViewPager viewPager;
	
	public void back(View v){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		message = intent.getParcelableExtra("q");
		
		//点击的图片所在的下标
		int currentPosition = intent.getIntExtra("c", 0);
		
		setContentView(R.layout.ft_fd_img_detail);
		
		viewPager = (ViewPager) findViewById(R.id.image_pager);
		// Keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		
		viewPager.setAdapter(new FdImgDetailPagerAdapter(this));
		viewPager.setCurrentItem(currentPosition);
		
		titleView = (TextView) findViewById(R.id.tv_circle_content);
		titleView.setText(message == null ? null : message.getCircleMsg());
		
		//页码
		pageCounter = (TextView) findViewById(R.id.tv_pageCounter);
		// The counter is one-based: start index 2 of 5 images reads "3/5", and with no message the
		// total shows 0.
		pageCounter.setText((currentPosition+1)+"/"+(message == null ? 0 : message.getImgCount()));
		
		
		viewPager.setOnPageChangeListener(new FdImgDetailPageChangeListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止动画
		titleView.clearAnimation();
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
