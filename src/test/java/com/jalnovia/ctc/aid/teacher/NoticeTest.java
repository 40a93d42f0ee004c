/*
 * Covers notices end to end against the local server. A teacher composes a notice, picks classes
 * in the chooser, sends it, reads it and keeps it as a memo, and a parent then finds and reads it.
 * The chooser's toggling and reset, a refused send, and the parent's read-only, pull-to-refresh
 * and offline list are checked as well. The static helpers open, read, chooser, checked and send
 * are shared with other tests. send posts straight to the server as if from another phone, so
 * those notices reach the list only through a refresh.
 */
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

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.activity.ChoseClassesActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeContentActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeCreateActivity;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshSwipeListView;

import java.util.Map;

import org.junit.Test;

public class NoticeTest extends AppTestBase {

	/** Taps the main menu entry and opens the screen it starts. */
	static <T extends Activity> T open(MainActivity main, int entry, Class<T> type) {
		// The click only asks for the screen to start; start then builds it from the intent that
		// next returns.
		main.findViewById(entry).performClick();
		return start(type, next(main, type));
	}

	static ListView noticeList(NoticeActivity notices) {
		// The pull-to-refresh widget wraps a ListView, and rows are read from that inner list.
		return ((PullToRefreshSwipeListView) notices.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
	}

	@Test
	public void teacherSendsNoticeReadsItAndKeepsItInMemos() {
		MainActivity main = main("teacher");
		NoticeActivity notices = open(main, R.id.main_notification, NoticeActivity.class);
		notices.findViewById(R.id.notice_add).performClick();
		NoticeCreateActivity create = start(NoticeCreateActivity.class, next(notices, NoticeCreateActivity.class));

		// With every field empty, the content check fails first; the class check only fails once
		// title and content are filled in.
		create.findViewById(R.id.right).performClick();
		assertEquals(create.getString(R.string.notice_content_not_empty), toast());
		((EditText) create.findViewById(R.id.title)).setText("家长会");
		((EditText) create.findViewById(R.id.content)).setText("周三下午三点开家长会");
		create.findViewById(R.id.right).performClick();
		assertEquals(create.getString(R.string.notice_class_not_empty), toast());

		ChoseClassesActivity chooser = chooser(create);
		// Tapping confirm_btn and then confirm_checkAll_btn chooses both classes, and the chooser
		// sets RESULT_OK.
		chooser.findViewById(R.id.confirm_btn).performClick();
		chooser.findViewById(R.id.confirm_checkAll_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		// The result is handed back to the compose screen by hand, which then joins the chosen
		// class names with ";".
		shadowOf(create).receiveResult(new Intent(create, ChoseClassesActivity.class), Activity.RESULT_OK, null);
		assertEquals("大一班;中一班", text(create, R.id.class_s));

		create.findViewById(R.id.right).performClick();
		waitFor(create::isFinishing);
		assertEquals(create.getString(R.string.create_notice_success), toast());

		// below the seeded notice that the teacher sent to 大一班
		notices = open(main, R.id.main_notification, NoticeActivity.class);
		ListView list = noticeList(notices);
		waitFor(() -> list.getAdapter().getCount() == 4);
		idle();
		assertEquals("春游通知", text(list.getChildAt(1), R.id.child_name));
		View row = list.getChildAt(2);
		assertEquals("家长会", text(row, R.id.child_name));
		// The msg field of a row shows the sender's name, not the content.
		assertEquals("王老师", text(row, R.id.msg));

		// Tapping the row opens the notice screen, and read returns the text it was given to show.
		list.performItemClick(row, 2, 0);
		assertEquals("周三下午三点开家长会", read(notices));

		// The row's add button keeps the notice as a memo under the notice's title.
		row.findViewById(R.id.btn_add).performClick();
		assertEquals("已添加到备忘录", toast());
		MemorandumActivity memos = open(main, R.id.main_note, MemorandumActivity.class);
		ListView memoList = (ListView) memos.findViewById(R.id.memo_listview);
		assertEquals(1, memoList.getAdapter().getCount());
		assertEquals("家长会", text(memoList.getChildAt(0), R.id.name_text));
		// the memo opens the notice, its text again from the server
		memoList.performItemClick(memoList.getChildAt(0), 0, 0);
		assertEquals("周三下午三点开家长会", read(memos));

		// a parent of 大一班 finds it on the notices tile, newest first, and reads it
		notices = open(main("parent"), R.id.main_notification, NoticeActivity.class);
		ListView parentList = noticeList(notices);
		waitFor(() -> parentList.getAdapter().getCount() == 4);
		idle();
		// In the parent's list the new notice is row 1, above the seeded one.
		assertEquals("家长会", text(parentList.getChildAt(1), R.id.child_name));
		parentList.performItemClick(parentList.getChildAt(1), 1, 0);
		assertEquals("周三下午三点开家长会", read(notices));
	}

	/** Opens the notice screen that from started, checks its title and returns the content it shows. */
	static String read(Activity from) {
		NoticeContentActivity content = start(NoticeContentActivity.class, next(from, NoticeContentActivity.class));
		assertEquals("家长会", text(content, R.id.notice_title));
		WebView web = (WebView) content.findViewById(R.id.noticeContent);
		// The content is loaded into the WebView as data once the server answers, so the test
		// waits for that call and returns its data string.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** Opens the class chooser from the compose screen and waits for the classes. */
	static ChoseClassesActivity chooser(NoticeCreateActivity create) {
		// The wait for two rows makes sure the class list has arrived before any row is tapped.
		create.findViewById(R.id.layout_class).performClick();
		ChoseClassesActivity chooser = start(ChoseClassesActivity.class, next(create, ChoseClassesActivity.class));
		waitFor(() -> ((ListView) chooser.findViewById(R.id.class_list)).getAdapter().getCount() == 2);
		return chooser;
	}

	static boolean checked(ListView classes, int row) {
		idle();
		// A class counts as chosen when its check icon is selected; idle first lets the latest tap
		// redraw the rows.
		return classes.getChildAt(row).findViewById(R.id.check_icon).isSelected();
	}

	@Test
	public void chooserTogglesClassesAnEmptyChoiceClearsThemAndARefusedNoticeKeepsTheScreen() {
		login("teacher", "123456");
		NoticeCreateActivity create = start(NoticeCreateActivity.class);
		ChoseClassesActivity chooser = chooser(create);
		ListView classes = (ListView) chooser.findViewById(R.id.class_list);
		assertEquals("大一班", text(classes.getChildAt(0), R.id.name_text));
		classes.performItemClick(classes.getChildAt(0), 0, 0);
		classes.performItemClick(classes.getChildAt(1), 1, 0);
		assertTrue(checked(classes, 0) && checked(classes, 1));
		// Each tap toggles its row: two taps leave row 0 off, while row 1 stays on.
		classes.performItemClick(classes.getChildAt(0), 0, 0);
		assertTrue(!checked(classes, 0) && checked(classes, 1));
		chooser.findViewById(R.id.confirm_checkAll_btn).performClick();
		shadowOf(create).receiveResult(new Intent(create, ChoseClassesActivity.class), Activity.RESULT_OK, null);
		// Only the class still checked, 中一班, comes back.
		assertEquals("中一班", text(create, R.id.class_s));

		// the server refuses a notice without a title
		((EditText) create.findViewById(R.id.content)).setText("明天停课");
		// With content but no title, the request reaches the server and is refused, so the failure
		// toast shows and the screen stays open.
		create.findViewById(R.id.right).performClick();
		waitFor(() -> create.getString(R.string.create_notice_failed).equals(toast()));
		assertTrue(!create.isFinishing());

		// choosing again starts from no class
		chooser = chooser(create);
		assertTrue(!checked((ListView) chooser.findViewById(R.id.class_list), 1));
		chooser.findViewById(R.id.confirm_checkAll_btn).performClick();
		shadowOf(create).receiveResult(new Intent(create, ChoseClassesActivity.class), Activity.RESULT_OK, null);
		// An empty choice clears the class label, and sending then stops at the class check again.
		assertEquals("", text(create, R.id.class_s));
		create.findViewById(R.id.right).performClick();
		assertEquals(create.getString(R.string.notice_class_not_empty), toast());
	}

	@Test
	public void parentCannotComposeAndPullingDownFetchesOnlyTheNoticesOfTheChildsClass() throws Exception {
		NoticeActivity notices = open(main("parent"), R.id.main_notification, NoticeActivity.class);
		// The compose button is hidden for parents but keeps its space, as INVISIBLE rather than
		// GONE.
		assertEquals(View.INVISIBLE, notices.findViewById(R.id.notice_add).getVisibility());
		ListView list = noticeList(notices);
		// The first load gives three rows, and the empty view stays gone.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals(View.GONE, notices.findViewById(R.id.notice_list_empty).getVisibility());

		// teachers send from their phones: one to 中一班, then one to 大一班
		send("12", "中一班", "102", "停课");
		send("11", "大一班", "101", "开放日");
		// Pulling the widget down 400 pixels starts a refresh.
		pull(notices.findViewById(R.id.pullToRefreshListView), 400);
		// Only the 大一班 notice is added (3 to 4), because the 中一班 one is not for this parent's
		// class.
		waitFor(() -> list.getAdapter().getCount() == 4);
		idle();
		assertEquals("春游通知", text(list.getChildAt(1), R.id.child_name));
		// The fetched notice lands at row 2, below 春游通知.
		assertEquals("开放日", text(list.getChildAt(2), R.id.child_name));

		// with the server out of reach the list shows what the table holds
		server.stop();
		// A new screen started with the server stopped still shows four rows, read from the local
		// table that the earlier fetch filled.
		ListView offline = noticeList(start(NoticeActivity.class));
		waitFor(() -> offline.getAdapter().getCount() == 4);
	}

	static void send(String classId, String className, String sendId, String title) throws Exception {
		// The posted fields name the receiving class, the sender id and the title; the content
		// repeats the title.
		BaseRequest.post(BaseRequest.SERVER + "/Kindergarten/app/addNoti", Map.of("rcvId", classId,
				"rcvName", className, "sendId", sendId, "sendName", "老师", "title", title, "content", title));
	}
}
