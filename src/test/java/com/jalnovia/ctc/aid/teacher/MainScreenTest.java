/*
 * Exercises the main screen reached after a login: its three tabs, the side menu whose header is
 * filled from the server, the banner carousel, the campus tiles that each start a screen, and the
 * badges on the shares tab. texts flattens a view tree into the strings it shows, so the side menu
 * can be found and checked by content. tapMenu relies on it to pick an item. Some tests stop and
 * restart the local server to see how the screen behaves when its requests fail.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.AttendanceActivity;
import com.jalnovia.ctc.aid.teacher.activity.FriendTribeHomeActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeActivity;
import com.jalnovia.ctc.aid.teacher.activity.WebViewActivity;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

	/** The texts shown under the view, joined by "|". */
	static String texts(View v) {
		// A TextView ends the recursion with its text followed by "|". A header holding a name and
		// a phone number therefore reads "name|phone|".
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// The instanceof test sits in the loop condition, so a view that is neither a TextView nor
		// a ViewGroup yields an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** Opens the side menu and taps its item that shows the text. */
	static void tapMenu(MainActivity main, String text) {
		main.findViewById(R.id.top_bar_menu).performClick();
		// The ResideMenu's first child holds one view per menu item.
		ViewGroup items = (ViewGroup) find(main.getWindow().getDecorView(), ResideMenu.class).getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++) {
			// Adding "|" to the wanted text makes the item's first text match it exactly, so an
			// item whose text merely starts with it is not taken.
			if (texts(items.getChildAt(i)).startsWith(text + "|")) {
				items.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	@Test
	public void mainScreenHasTabsSideMenuFromServerAndBanners() {
		MainActivity main = main("teacher");
		assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());

		main.findViewById(R.id.top_bar_menu).performClick();
		View decor = main.getWindow().getDecorView();
		assertEquals(View.VISIBLE, find(decor, ResideMenu.class).getVisibility());
		ResideMenuItem header = find(decor, ResideMenuItem.class);
		// The header shows placeholder text until the server answers, so the test polls for the
		// real name and phone number.
		waitFor(() -> texts(header).equals("王老师|13800000101|"));
		ImageView avatar = header.getPortraitView();
		// the avatar from the server replaces the placeholder
		waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.teacher_avatar_test);

		ViewGroup dots = (ViewGroup) main.findViewById(R.id.dots);
		// Four dots appear once four banners have been loaded.
		waitFor(() -> dots.getChildCount() == 4);
		// the carousel runs through the four banners and around, none blank
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		List<View> banners = new ArrayList<View>();
		// Pages 0 to 4 are read so that page 4 can be shown to wrap around to the same view as
		// page 0, while the first four are all different.
		for (int i = 0; i <= 4; i++) {
			banners.add(AlbumTest.page(pager, i));
		}
		assertEquals(4, new HashSet<View>(banners).size());
		assertSame(banners.get(0), banners.get(4));
		banners.get(0).performClick();
		// Tapping a banner opens the web screen with its address in the "U" extra.
		assertEquals(server.getUrl() + "/Kindergarten/app/page?name=event",
				next(main, WebViewActivity.class).getStringExtra("U"));
	}

	@Test
	public void campusTilesOpenTheirScreens() {
		MainActivity main = main("teacher");
		// The test waits until App holds a web URL before tapping the tiles, since the diet and
		// event tiles open addresses on the server.
		waitFor(() -> App.getInstance().getWebUrl() != null);
		main.findViewById(R.id.main_attend).performClick();
		next(main, AttendanceActivity.class);
		main.findViewById(R.id.main_diet).performClick();
		Intent diet = next(main, WebViewActivity.class);
		assertEquals(main.getString(R.string.app_main_activity_main_tab_diet), diet.getStringExtra("T"));
		assertEquals(server.getUrl() + "/Kindergarten/app/page?name=diet", diet.getStringExtra("U"));
		main.findViewById(R.id.main_activi).performClick();
		assertEquals(server.getUrl() + "/Kindergarten/app/page?name=event",
				next(main, WebViewActivity.class).getStringExtra("U"));
		main.findViewById(R.id.main_note).performClick();
		next(main, MemorandumActivity.class);
		main.findViewById(R.id.main_notification).performClick();
		next(main, NoticeActivity.class);
	}

	@Test
	public void parentsClassCircleTileOpensNothing() {
		MainActivity parent = main("parent");
		openShares(parent, R.id.classes).performClick();
		// For a parent account the class circle tile starts no activity at all.
		assertNull(shadowOf(parent).getNextStartedActivity());
	}

	/** Opens the shares tab, which asks the server for news; returns the badge named. */
	static View openShares(MainActivity main, int badge) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// The badge is returned right after switching tabs, before the server answers, so callers
		// must wait on its visibility.
		return main.findViewById(badge);
	}

	@Test
	public void sharesBadgesFollowTheServer() {
		// teacher2's class 12 has a circle post, and its children no album
		MainActivity main = main("teacher2");
		View circles = openShares(main, R.id.classes_badge_right_top_imageview);
		View albums = main.findViewById(R.id.grow_up_badge_right_top_imageview);
		albums.setVisibility(View.VISIBLE); // marked, so that the answer hiding it shows
		// Both conditions must hold together, because the two answers may arrive in either order.
		waitFor(() -> circles.getVisibility() == View.VISIBLE && albums.getVisibility() == View.INVISIBLE);

		// once the class circle was seen, its post is no longer new
		main.findViewById(R.id.classes).performClick();
		start(FriendTribeHomeActivity.class, next(main, FriendTribeHomeActivity.class));
		// Opening the circle stores 503 as the last seen circle id. The next main screen compares
		// against it, so the post no longer counts as new.
		waitFor(() -> "503".equals(App.getLastCid()));
		// A fresh MainActivity asks for the badges again, and this time the circle badge ends up
		// hidden.
		View later = openShares(start(MainActivity.class), R.id.classes_badge_right_top_imageview);
		later.setVisibility(View.VISIBLE);
		waitFor(() -> later.getVisibility() == View.INVISIBLE);
	}

	@Test
	public void closingTheSideMenuRetriesTheTeacherInfo() throws Exception {
		login("teacher", "123456");
		// The port is kept so the server can come back on the same address the app already uses.
		int port = server.getPort();
		server.stop();
		MainActivity main = start(MainActivity.class);
		ResideMenuItem header = find(main.getWindow().getDecorView(), ResideMenuItem.class);
		long end = System.currentTimeMillis() + 1000; // the refused requests are over by then
		waitFor(() -> System.currentTimeMillis() > end);
		// The server is restarted on the same port.
		server = backend.BackendServer.start(port);
		waitFor(() -> System.currentTimeMillis() > end + 500);
		// While the server was down, the header fell back to the account name in both of its
		// fields.
		assertEquals("teacher|teacher|", texts(header));
		// The feedback item only shows a toast.
		tapMenu(main, "意见反馈");
		assertEquals(main.getString(R.string.in_development), toast());
		// Clicking the menu view closes it, which asks for the teacher info again; with the server
		// back, the header fills in.
		find(main.getWindow().getDecorView(), ResideMenu.class).performClick();
		waitFor(() -> texts(header).equals("王老师|13800000101|"));
	}
}
