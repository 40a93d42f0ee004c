package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.activity.LoginActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.SplashActivity;
import com.jalnovia.ctc.aid.teacher.activity.ViewpageActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideThenLogin() {
		SplashActivity splash = start(SplashActivity.class);
		ViewpageActivity guide = start(ViewpageActivity.class, next(splash, ViewpageActivity.class));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		pager.setCurrentItem(1);
		assertEquals(R.drawable.page_indicator_focused, dot(guide, R.id.guide_dot2));
		assertEquals(R.drawable.page_indicator_unfocused, dot(guide, R.id.guide_dot1));
		pager.setCurrentItem(2);
		assertEquals(R.drawable.page_indicator_focused, dot(guide, R.id.guide_dot3));
		assertEquals(R.drawable.page_indicator_unfocused, dot(guide, R.id.guide_dot2));
		idle();
		guide.findViewById(R.id.guide_enter).performClick();
		MainActivity main = start(MainActivity.class, next(guide, MainActivity.class));
		next(main, LoginActivity.class);
		// the guide is not shown again
		next(start(SplashActivity.class), LoginActivity.class);
	}

	private static int dot(ViewpageActivity guide, int id) {
		return shadowOf(((ImageView) guide.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
