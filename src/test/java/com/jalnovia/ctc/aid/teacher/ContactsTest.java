/*
 * Drives the contacts page of the signed-in main screen under Robolectric. It reads the rows of
 * the contact list as text, jumps through the letter sidebar, filters with the search box, and
 * taps rows to check which screen each one starts. The helpers read only the child views that are
 * currently laid out. Every assertion therefore depends on the small screen size set on the test
 * and on the list having settled through idle or waitFor.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.PersonalActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ContactsTest extends ChatTestBase {

	private static String shown(ListView list, int position, int id) {
		// Child views are indexed from the first visible row, so the adapter position is shifted
		// by getFirstVisiblePosition. A position outside the visible range gives a null row, and
		// the next line then throws a NullPointerException.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		TextView view = (TextView) row.findViewById(id);
		// A hidden view reads as "-", which is how a row without a letter header shows in the
		// expected strings below.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	/** Names in the list, each after its letter header ("-" when it has none). */
	private static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			int position = list.getFirstVisiblePosition() + i;
			s.append(shown(list, position, R.id.header)).append(" ").append(shown(list, position, R.id.name)).append(' ');
		}
		return s.toString().trim();
	}

	private static void search(EditText query, ListView list, String text, int count) {
		query.setText(text);
		// Setting the text is enough to start the filter. The wait polls until the adapter count
		// matches, so a wrong count fails inside waitFor rather than at an assertion.
		waitFor(() -> list.getCount() == count);
	}

	@Test
	@Config(qualifiers = "w320dp-h360dp")
	public void contactBookGroupsLettersSearchesAndOpens() throws Exception {
		MainActivity main = signIn();
		main.findViewById(R.id.group_btn).performClick();
		idle();
		View sidebar = main.findViewById(R.id.sidebar);
		ListView list = (ListView) ((ViewGroup) sidebar.getParent()).getChildAt(0);
		assertEquals(5, list.getCount());
		assertEquals("- 教师群 - 大一班家长群 L 李老师", rows(list));
		// the sidebar's sections: class groups, (the groups' empty key), L, X
		long t = SystemClock.uptimeMillis();
		// A touch at 5/8 of the sidebar's height falls in its third quarter, the L section of the
		// four listed above. The list then scrolls so that L comes first.
		sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, sidebar.getHeight() * 5 / 8f, 0));
		idle();
		assertEquals("L 李老师 X 小明妈妈", rows(list));

		EditText query = (EditText) main.findViewById(R.id.query);
		search(query, list, "xiao", 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.search_clear).getVisibility());
		search(query, list, "xiaom", 1);
		assertEquals("X 小明妈妈", rows(list));
		search(query, list, "xiao", 2);
		search(query, list, "李", 1);
		main.findViewById(R.id.search_clear).performClick();
		waitFor(() -> list.getCount() == 5);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.search_clear).getVisibility());

		// After the clear, row 0 is 教师群, so it opens a group chat with chatType 2. Row 2 is 李老师
		// and opens the profile screen instead.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent chat = next(main, ChatActivity.class);
		assertEquals(2, chat.getIntExtra("chatType", 1));
		assertEquals("g402", chat.getStringExtra("groupId"));
		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent profile = next(main, PersonalActivity.class);
		assertEquals("102", profile.getStringExtra("ID"));
		assertEquals("t102", profile.getStringExtra("IM"));
	}
}
