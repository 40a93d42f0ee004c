package com.jalnovia.ctc.aid.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * Highlights the dot for the selected page and tracks currentPage; activity must be set before the
 * pager fires events.
 */
public class ViewpageActivity$MyOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{

	ViewpageActivity activity;

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int page) {
		
		// An animation is built only for a one-step move from a neighbouring page. Its values are
		// page indexes, e.g. moving from page 1 to 0 gives TranslateAnimation(1, 0, 0, 0).
		Animation animation = null;
        switch (page) {
        case 0:                         
        	activity.dot1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_focused));
        	activity.dot2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
        	activity.dot3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
        	
            if (activity.currentPage == page + 1) {
            	
                animation = new TranslateAnimation(page+1,page, 0, 0);
            }
            break;
        case 1:                         
        	activity.dot1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
        	activity.dot2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_focused));
        	activity.dot3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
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
            if (activity.currentPage == page - 1) {
            	
                animation = new TranslateAnimation(page -1,page, 0, 0);
            }    
            
            break;

        }
        // Updated only after the checks, because they compare against the previous page.
        activity.currentPage = page;
        if (animation != null) {
        animation.setFillAfter(true);
        animation.setDuration(300);
        }
	}
	
}
