/*
 * Previews the images chosen for a post and lets the user tick pages; the ticked indexes go back
 * to the caller on finish. Bitmaps ("m") and paths ("q") form one index range, bitmaps first. The
 * pager adapter, page listener and check-icon listener all work on this activity's fields.
 * selectedIndexes stays null until the first toggle.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;

public class FdTbSelectedImgsDetailActivity extends BaseActivity {

	ViewPager viewPager;
	
	ArrayList<String> imagePaths;
	
	ArrayList<Bitmap> bitmaps;
	
	//当前索引
	int currentIndex;
	
	//总共索引数 = bitmaps.size() + imagePaths.size()
	int totalCount;
	
	ImageView checkIcon;
	
	/**
	 * Indexes into the combined range; null until the first toggle, and returned as is under "r".
	 */
	ArrayList<Integer> selectedIndexes;
	
	private View.OnClickListener checkClickListener = new FdTbSelectedImgsDetailClickListener(this);
	
	/**
	 * Shows the ticked icon only when the index is in the list; a null list means nothing is
	 * ticked.
	 */
	void updateCheckIcon(int index) {
		checkIcon.setImageResource(selectedIndexes == null || !selectedIndexes.contains(index) ? R.drawable.ft_icon_fd_choose_circle_normal : R.drawable.ft_icon_fd_choose);
	}
	
	//切换指定下标的选中状态
	void toggleSelection(Integer index) {
		if (selectedIndexes == null) {
			selectedIndexes = new ArrayList<Integer>();
		}
		// The parameter is an Integer, so remove() removes that value, not the element at that
		// position: with [4, 1], toggling 1 leaves [4].
		if (selectedIndexes.contains(index)) {
			selectedIndexes.remove(index);
			checkIcon.setImageResource(R.drawable.ft_icon_fd_choose_circle_normal);
		} else {
			selectedIndexes.add(index);
			checkIcon.setImageResource(R.drawable.ft_icon_fd_choose);
		}
	}
	
	public void back(View v){
		finish();
	}
	
	/**
	 * Every finish, back(View) included, returns the list with RESULT_OK, even when nothing is
	 * ticked.
	 */
	@Override
	public void finish() {
		
		Intent intent = new Intent();
		intent.putExtra("r", selectedIndexes);
		setResult(RESULT_OK, intent);
		
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		//本地图片的bitmap
		bitmaps = intent.getParcelableArrayListExtra("m");
		
		//图片路径
		imagePaths = intent.getStringArrayListExtra("q");
		
		//点击的图片所在的下标
		currentIndex = intent.getIntExtra("i", 0);
		
		// Missing lists count as empty: 2 bitmaps and 3 paths give 5.
		totalCount = (bitmaps == null ? 0 : bitmaps.size()) + (imagePaths == null ? 0 : imagePaths.size());
		// Clamps a start index past the end to the last page: index 7 with 5 images becomes 4.
		currentIndex = (currentIndex + 1) > totalCount ? (totalCount - 1) : currentIndex;
		
		setContentView(R.layout.ft_fd_tb_selected_img_detail);
		
		//页码
		TextView pageCounter = (TextView) findViewById(R.id.tv_title);
		pageCounter.setText(String.valueOf(currentIndex + 1) + " / " + totalCount);
		
		checkIcon = (ImageView) findViewById(R.id.iv_right);
		checkIcon.setOnClickListener(checkClickListener);
		
		viewPager = (ViewPager) findViewById(R.id.image_pager);
		viewPager.setOffscreenPageLimit(3);
		
		viewPager.setAdapter(new FdTbSelectedImgsPagerAdapter(this));
		viewPager.setCurrentItem(currentIndex);
		
		viewPager.setOnPageChangeListener(new FdTbSelectedImgsPageChangeListener(this, pageCounter));
		
		// Sets the tick for the starting page.
		updateCheckIcon(currentIndex);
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
