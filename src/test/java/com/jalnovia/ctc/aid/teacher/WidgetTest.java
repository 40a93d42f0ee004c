/*
 * Drags synthetic touches across a memo row and the chats ViewPager. It checks that a mostly
 * vertical drag and a very short one leave the memo in place and still let a tap open it, and that
 * a full-width drag leaves the pager on page 0.
 */
package com.jalnovia.ctc.aid.teacher;

import static com.jalnovia.ctc.aid.teacher.MemoTest.list;
import static com.jalnovia.ctc.aid.teacher.MemoTest.save;
import static com.jalnovia.ctc.aid.teacher.MemoTest.shown;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumCreateActivity;

import org.junit.Test;

/** The list widgets' swipe rules. */
public class WidgetTest extends AppTestBase {

	@Test
	public void onlyASidewaysSwipeDeletesAMemoAndATapStillOpensIt() {
		save(start(MemorandumCreateActivity.class), "带水壶");
		MemorandumActivity memos = start(MemorandumActivity.class);
		View row = list(memos).getChildAt(0);
		// This is the vertical middle of the first row; a row with top 0 and height 80 gives y 40.
		float y = row.getTop() + row.getHeight() / 2f;
		// The drag moves 5 px sideways and 200 px down, which is mostly vertical.
		drag(list(memos), 20, y, 5, 200);
		// The drag moves only 5 px sideways with no vertical movement; neither drag removes the
		// memo.
		drag(list(memos), 20, y, 5, 0);
		assertEquals("带水壶|", shown(memos));
		list(memos).performItemClick(row, 0, 0);
		next(memos, MemorandumCreateActivity.class);
	}

	@Test
	public void chatsPagerDoesNotTurnOnASwipe() {
		login("teacher", "123456");
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Runs pending main-looper work after the tab switch, before the pager is measured.
		idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
		// The drag starts 10 px inside the right edge and moves left by width minus 20, nearly the
		// full width.
		drag(pager, pager.getWidth() - 10, pager.getHeight() / 2f, -pager.getWidth() + 20, 0);
		assertEquals(0, pager.getCurrentItem());
	}
}
