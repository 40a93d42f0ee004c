/*
 * Tests the memo screens. It opens the memo list from the main screen tile, writes memos in the
 * editor, checks order, date headers and editing, and deletes a memo with a swipe. The static
 * helpers are shared with other tests. create saves through the editor but returns the list screen
 * opened before the save, so callers reopen the list to see the new row.
 */
package com.jalnovia.ctc.aid.teacher;

import static com.jalnovia.ctc.aid.teacher.NoticeTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumCreateActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MemoTest extends AppTestBase {

	static ListView list(MemorandumActivity memos) {
		return (ListView) memos.findViewById(R.id.memo_listview);
	}

	/** The shown memos, joined by "|". */
	static String shown(MemorandumActivity memos) {
		// Running idle first lets the rows for the latest data be laid out before they are read.
		idle();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list(memos).getChildCount(); i++) {
			sb.append(text(list(memos).getChildAt(i), R.id.name_text)).append('|');
		}
		return sb.toString();
	}

	/** Types the text into the memo editor and saves it. */
	static void save(MemorandumCreateActivity editor, String text) {
		((EditText) editor.findViewById(R.id.memo_content_edit)).setText(text);
		// Saving uses the top bar add button, the same id that starts a new memo on the list
		// screen.
		editor.findViewById(R.id.top_bar_add).performClick();
	}

	static MemorandumActivity create(MainActivity main, String text) {
		MemorandumActivity memos = open(main, R.id.main_note, MemorandumActivity.class);
		memos.findViewById(R.id.top_bar_add).performClick();
		save(start(MemorandumCreateActivity.class, next(memos, MemorandumCreateActivity.class)), text);
		return memos;
	}

	@Test
	public void teacherCreatesListsEditsAndSwipeDeletesMemos() {
		MainActivity main = main("teacher");
		MemorandumActivity memos = open(main, R.id.main_note, MemorandumActivity.class);
		assertEquals(memos.getString(R.string.top_bar_memorandum_title), text(memos, R.id.top_bar_text));
		memos.findViewById(R.id.top_bar_add).performClick();
		MemorandumCreateActivity editor = start(MemorandumCreateActivity.class, next(memos, MemorandumCreateActivity.class));
		// Text made only of spaces is refused with a toast, and the editor stays open.
		save(editor, "  ");
		assertEquals("请输入内容", toast());
		assertFalse(editor.isFinishing());
		save(editor, "买蜡笔");
		assertTrue(editor.isFinishing());
		create(main, "周五开会");

		memos = open(main, R.id.main_note, MemorandumActivity.class);
		// Newest first: the memo created last sits at the top.
		assertEquals("周五开会|买蜡笔|", shown(memos));
		// The date header shows today's month and day, since both memos were written during the
		// test.
		String day = new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date());
		assertEquals(day, text(list(memos).getChildAt(0), R.id.header_text));

		// Tapping row 1, the older memo, opens the editor in edit mode filled with that memo's
		// text.
		list(memos).performItemClick(list(memos).getChildAt(1), 1, 0);
		editor = start(MemorandumCreateActivity.class, next(memos, MemorandumCreateActivity.class));
		View page = editor.getWindow().getDecorView();
		assertEquals(editor.getString(R.string.top_bar_memorandum_edit_title), text(page, R.id.top_bar_text));
		assertEquals("买蜡笔", text(page, R.id.memo_content_edit));
		save(editor, "买蜡笔和画纸");

		memos = open(main, R.id.main_note, MemorandumActivity.class);
		// The edited memo moves to the top, so an edit counts as the newest change.
		assertEquals("买蜡笔和画纸|周五开会|", shown(memos));
		View row = list(memos).getChildAt(1);
		// A drag starting 20 pixels in and moving 200 to the right across row 1 deletes it with no
		// further tap. Reopening the list on the next lines shows that the deletion was stored.
		drag(list(memos), 20, row.getTop() + row.getHeight() / 2f, 200, 0);
		assertEquals("买蜡笔和画纸|", shown(memos));
		assertEquals("买蜡笔和画纸|", shown(open(main, R.id.main_note, MemorandumActivity.class)));
	}
}
