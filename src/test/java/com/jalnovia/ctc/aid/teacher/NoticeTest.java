package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.ChoseClassesActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeContentActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeCreateActivity;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshSwipeListView;

import org.junit.Test;

public class NoticeTest extends AppTestBase {

	/** Logs in, opens the main screen and waits for this user's details. */
	static MainActivity main(String user) {
		App.getInstance().setUser(null); // as in the new process that follows a log-out
		login(user, "123456");
		MainActivity main = start(MainActivity.class);
		waitFor(() -> App.getInstance().getUserInfo() != null);
		return main;
	}

	/** Taps the main menu entry and opens the screen it starts. */
	static <T extends Activity> T open(MainActivity main, int entry, Class<T> type) {
		main.findViewById(entry).performClick();
		return start(type, next(main, type));
	}

	static ListView noticeList(NoticeActivity notices) {
		return ((PullToRefreshSwipeListView) notices.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void teacherSendsNoticeReadsItAndKeepsItInMemos() {
		MainActivity main = main("teacher");
		NoticeActivity notices = open(main, R.id.main_notification, NoticeActivity.class);
		notices.findViewById(R.id.notice_add).performClick();
		NoticeCreateActivity create = start(NoticeCreateActivity.class, next(notices, NoticeCreateActivity.class));

		create.findViewById(R.id.right).performClick();
		assertEquals(create.getString(R.string.notice_content_not_empty), toast());
		((EditText) create.findViewById(R.id.title)).setText("家长会");
		((EditText) create.findViewById(R.id.content)).setText("周三下午三点开家长会");
		create.findViewById(R.id.right).performClick();
		assertEquals(create.getString(R.string.notice_class_not_empty), toast());

		create.findViewById(R.id.layout_class).performClick();
		Intent choose = next(create, ChoseClassesActivity.class);
		ChoseClassesActivity chooser = start(ChoseClassesActivity.class, choose);
		ListView classes = (ListView) chooser.findViewById(R.id.class_list);
		waitFor(() -> classes.getAdapter().getCount() == 2);
		chooser.findViewById(R.id.confirm_btn).performClick();
		chooser.findViewById(R.id.confirm_checkAll_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		shadowOf(create).receiveResult(choose, Activity.RESULT_OK, null);
		assertEquals("大一班;中一班", text(create.getWindow().getDecorView(), R.id.class_s));

		create.findViewById(R.id.right).performClick();
		waitFor(create::isFinishing);
		assertEquals(create.getString(R.string.create_notice_success), toast());

		notices = open(main, R.id.main_notification, NoticeActivity.class);
		ListView list = noticeList(notices);
		waitFor(() -> list.getAdapter().getCount() == 3);
		idle();
		View row = list.getChildAt(1);
		assertEquals("家长会", text(row, R.id.child_name));
		assertEquals("王老师", text(row, R.id.msg));

		list.performItemClick(row, 1, 0);
		NoticeContentActivity content = start(NoticeContentActivity.class, next(notices, NoticeContentActivity.class));
		assertEquals("家长会", text(content.getWindow().getDecorView(), R.id.notice_title));
		WebView web = (WebView) content.findViewById(R.id.noticeContent);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("周三下午三点开家长会", shadowOf(web).getLastLoadDataWithBaseURL().data);

		row.findViewById(R.id.btn_add).performClick();
		assertEquals("已添加到备忘录", toast());
		MemorandumActivity memos = open(main, R.id.main_note, MemorandumActivity.class);
		ListView memoList = (ListView) memos.findViewById(R.id.memo_listview);
		assertEquals(1, memoList.getAdapter().getCount());
		assertEquals("家长会", text(memoList.getChildAt(0), R.id.name_text));
		// the memo opens the notice, its text again from the server
		memoList.performItemClick(memoList.getChildAt(0), 0, 0);
		content = start(NoticeContentActivity.class, next(memos, NoticeContentActivity.class));
		WebView again = (WebView) content.findViewById(R.id.noticeContent);
		waitFor(() -> shadowOf(again).getLastLoadDataWithBaseURL() != null);
		assertEquals("周三下午三点开家长会", shadowOf(again).getLastLoadDataWithBaseURL().data);
	}
}
