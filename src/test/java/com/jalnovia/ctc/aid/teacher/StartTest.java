/*
 * Covers the app's start: the guide pages on a first start, the splash's wait for a network with
 * its fall-back to login, and the crash handler. In these tests System.exit surfaces as a
 * SecurityException, which the tests catch and treat as the process ending.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.jalnovia.ctc.aid.teacher.activity.LoginActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.SplashActivity;
import com.jalnovia.ctc.aid.teacher.activity.ViewpageActivity;
import com.jalnovia.ctc.aid.teacher.crash.CrashHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideThenLogin() {
		// Nothing is stored yet, so the splash leads to the guide pages.
		SplashActivity splash = start(SplashActivity.class);
		ViewpageActivity guide = start(ViewpageActivity.class, next(splash, ViewpageActivity.class));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		pager.setCurrentItem(1);
		// Only the dot of the current page uses the focused drawable; the one for the page just
		// left goes back to unfocused.
		assertEquals(R.drawable.page_indicator_focused, icon(guide, R.id.guide_dot2));
		assertEquals(R.drawable.page_indicator_unfocused, icon(guide, R.id.guide_dot1));
		pager.setCurrentItem(2);
		assertEquals(R.drawable.page_indicator_focused, icon(guide, R.id.guide_dot3));
		assertEquals(R.drawable.page_indicator_unfocused, icon(guide, R.id.guide_dot2));
		// a jump back to the first page and forth again
		pager.setCurrentItem(0);
		assertEquals(R.drawable.page_indicator_focused, icon(guide, R.id.guide_dot1));
		pager.setCurrentItem(2);
		// Lets the last page change settle before the enter button is tapped.
		idle();
		guide.findViewById(R.id.guide_enter).performClick();
		MainActivity main = start(MainActivity.class, next(guide, MainActivity.class));
		// With no stored account the main screen sends the user on to login.
		next(main, LoginActivity.class);
		// the guide is not shown again
		next(start(SplashActivity.class), LoginActivity.class);
	}

	@Test
	public void splashWaitsForNetworkAndFallsBackToLogin() {
		login("teacher", "123456");
		// Clearing the first-start flag makes the splash skip the guide.
		App.clearFirstTime();
		ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be put back after the offline part.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// setup runs create, start and resume; with no network the splash shows a toast and starts
		// nothing.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(App.getInstance().getString(R.string.network_disabled), toast());
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		// the network is back on the next resume, but the server can't be reached
		shadowOf(cm).setActiveNetworkInfo(network);
		server.stop();
		// The splash checks again on resume; now it reaches the network but not the server, and
		// goes to login.
		splash.pause().resume();
		waitFor(splash.get()::isFinishing);
		next(splash.get(), LoginActivity.class);
		assertEquals("登陆服务器失败!", toast());
		try {
			// Back on the splash ends the process.
			splash.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("Back goes on");
		} catch (SecurityException exit) {
			// System.exit
		}
	}

	@Test
	public void crashHandlerEndsTheProcess() {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The app installs its own CrashHandler as the default handler.
		assertEquals(CrashHandler.class, handler.getClass());
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
			fail("the process goes on");
		} catch (SecurityException exit) {
			// The handler exits with status 0, which the exit's message carries.
			assertEquals("exit 0", exit.getMessage());
		}
	}
}
