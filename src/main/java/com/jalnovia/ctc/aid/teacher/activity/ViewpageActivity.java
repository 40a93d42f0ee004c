package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pager with three pages; only the last page has the enter button.
 */
public class ViewpageActivity extends Activity implements View.OnClickListener {
	
	private ViewPager pager;
	private View guideView;
	private ImageView enterButton;
	int currentPage = 0;
	
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 setContentView(R.layout.activity_guide);  
		 
		 pager = (ViewPager)findViewById(R.id.guide_pager);
		 dot1 = (ImageView)findViewById(R.id.guide_dot1);
		 dot2 = (ImageView)findViewById(R.id.guide_dot2);
		 dot3 = (ImageView)findViewById(R.id.guide_dot3);
		 
		 LayoutInflater layoutInflater = LayoutInflater.from(this);    
	    
		 View pager1 = layoutInflater.inflate(R.layout.guide_page_one,null);  
		 View pager2 = layoutInflater.inflate(R.layout.guide_page_two,null);
		 
		 guideView = layoutInflater.inflate(R.layout.guide_page_three,null);    
		 enterButton = (ImageView) guideView.findViewById(R.id.guide_enter);
		 enterButton.setOnClickListener(this);
		 
		 // Order here is the page order: two plain pages, then the page with the enter button.
		 ArrayList<View> guideViews = new ArrayList<View>();
		 guideViews.add(pager1);
		 guideViews.add(pager2);
		 guideViews.add(guideView);
		 
		 ViewPageAdapter adapter = new ViewPageAdapter(this, guideViews);
		 
		 pager.setAdapter(adapter);
		 ViewpageActivity$MyOnPageChangeListener pageListener = new ViewpageActivity$MyOnPageChangeListener();
		 pageListener.activity = this;
		 pager.setOnPageChangeListener(pageListener);
		     
	}

	@Override
	public void onClick(View v) {
        if (v == enterButton) {  
        	// Clears the first-time flag before MainActivity starts and this screen finishes.
        	App.getInstance().clearFirstTime();
        	
        	Intent intent=new Intent();
    		intent.setClass(this,MainActivity.class);
    		startActivity(intent);
    		this.finish();
     
        }  
	}
	
	/**
	 * Unlike the enter button, this path leaves the first-time flag unchanged.
	 */
	public void startbutton(View v){
    	Intent intent=new Intent();
		intent.setClass(this,MainActivity.class);
		startActivity(intent);
		this.finish();
	}
	
}
