/*
 * Shows a three-page introduction in a ViewPager, with three indicator dots below it. The third
 * page has an enter button that clears the app's first-time flag, opens MainActivity and finishes
 * this screen. A nested page listener gets the activity through a field; it highlights the dot of
 * the selected page and records that page in currentPage.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ViewpageActivity extends Activity implements View.OnClickListener {
	
	private ViewPager pager;
	private View guideView;
	private ImageView enterButton;
	/**
	 * Index of the page selected last; the page listener compares it with the new page to choose
	 * the translation for the change.
	 */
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
	    
		 View pageOne = layoutInflater.inflate(R.layout.guide_page_one,null);  
		 View pageTwo = layoutInflater.inflate(R.layout.guide_page_two,null);
		 
		 // The last page is kept in a field because the enter button is looked up inside it.
		 guideView = layoutInflater.inflate(R.layout.guide_page_three,null);    
		 enterButton = (ImageView) guideView.findViewById(R.id.guide_enter);
		 enterButton.setOnClickListener(this);
		 
		 ArrayList<View> guideViews = new ArrayList<View>();
		 guideViews.add(pageOne);
		 guideViews.add(pageTwo);
		 guideViews.add(guideView);
		 
		 ViewPageAdapter adapter = new ViewPageAdapter(this, guideViews);
		 
		 pager.setAdapter(adapter);
		 MyOnPageChangeListener pageListener = new MyOnPageChangeListener();
		 // The listener is a static class with no outer instance, so its activity field must be
		 // set before it is registered; otherwise onPageSelected would dereference null.
		 pageListener.activity = this;
		 pager.setOnPageChangeListener(pageListener);
		     
	}

	@Override
	public void onClick(View v) {
        // Only the enter button on the last page is handled here.
        if (v == enterButton) {  
        	App.getInstance().clearFirstTime();
        	
        	Intent intent=new Intent();
    		intent.setClass(this,MainActivity.class);
    		startActivity(intent);
    		this.finish();
     
        }  
	}
	
	/**
	 * Also opens MainActivity and finishes, but unlike onClick it does not clear the first-time
	 * flag. Its single View parameter matches the signature that layout onClick attributes
	 * require.
	 */
	public void startbutton(View v){
    	Intent intent=new Intent();
		intent.setClass(this,MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		ViewpageActivity activity;

		@Override
		public void onPageScrollStateChanged(int state) {
		
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		}

		@Override
		public void onPageSelected(int page) {
		
			Animation animation = null;
	        switch (page) {
	        case 0:                         
	        	activity.dot1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_focused));
	        	activity.dot2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
	        	activity.dot3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
        	
	            // Arriving back from page 1 builds a translation from x offset 1 to 0.
	            if (activity.currentPage == page + 1) {
            	
	                animation = new TranslateAnimation(page+1,page, 0, 0);
	            }
	            break;
	        case 1:                         
	        	activity.dot1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
	        	activity.dot2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_focused));
	        	activity.dot3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
	            // Page 1 can be reached from either side: arriving from page 0 the translation
	            // runs from 0 to 1, and arriving from page 2 it runs from 2 to 1.
	            if (activity.currentPage == page - 1) {
            	
	                animation = new TranslateAnimation(page -1,page, 0, 0);
	            }
	            else if (activity.currentPage == page + 1) {
            	
	            	animation = new TranslateAnimation(page+1 ,page, 0, 0);
	            }
	            break;
	        case 2:                    
	        	activity.dot3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_focused));
	        	activity.dot2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
	        	activity.dot1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
	            // Only arrival from page 1 builds a translation here, from 1 to 2.
	            if (activity.currentPage == page - 1) {
            	
	                animation = new TranslateAnimation(page -1,page, 0, 0);
	            }    
            
	            break;

	        }
	        // Stored after the comparisons above, so those comparisons saw the previous page.
	        activity.currentPage = page;
	        if (animation != null) {
	        // Any translation built above keeps its final position and is given a duration of 300
	        // ms.
	        animation.setFillAfter(true);
	        animation.setDuration(300);
	        }
		}
	
	}
}
