/*
 * Tests of attendance notes end to end. Parents pick days on a calendar and send a note, and
 * teachers see notes grouped by class for yesterday, today and tomorrow. The tests also cover
 * pull-to-refresh on that list, the empty view, the calendar dialog, and the failure toasts when
 * the backend is stopped.
 */
package com.jalnovia.ctc.aid.teacher;

import static com.jalnovia.ctc.aid.teacher.NoticeTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.AttendanceActivity;
import com.jalnovia.ctc.aid.teacher.activity.CaldroidSampleActivity;
import com.jalnovia.ctc.aid.teacher.activity.CaldroidTxtActivity;
import com.jalnovia.ctc.aid.teacher.activity.ChoseClassesActivity;
import com.jalnovia.ctc.aid.teacher.activity.NoticeContentActivity;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmDate;
import com.jalnovia.ctc.aid.teacher.remote.AttendanceAddRequest;
import com.jalnovia.ctc.aid.teacher.util.DateUtil;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AttendanceTest extends AppTestBase {

	/**
	 * One day in milliseconds, used to step the dates the list is expected to show.
	 */
	static final long DAY = 86400000L;

	static ListView rows(AttendanceActivity a) {
		// The activity's pull-to-refresh container; its inner ListView holds the rows.
		return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
	}

	/** The shown rows as "class|date|child|message" (hidden group headers as "-"). */
	static String shown(AttendanceActivity a) {
		idle();
		ListView list = rows(a);
		StringBuilder sb = new StringBuilder();
		// Child 0 is the header row and the last child the footer row, so only note rows are read.
		for (int i = 1; i < list.getChildCount() - 1; i++) {
			View row = list.getChildAt(i);
			// A row with a visible divider starts a class group and prints its class. Only the
			// first printed row also prints the date header; later groups print an empty date.
			// E.g. "大一班|d|小明|…;中一班||小刚|…;". Rows inside a group print "-".
			sb.append(row.findViewById(R.id.divider).getVisibility() == View.VISIBLE
					? text(row, R.id.class_name) + "|" + (i == 1 ? text(row, R.id.header_text) : "") : "-")
					.append("|" + text(row, R.id.child_name) + "|" + text(row, R.id.msg) + ";");
		}
		return sb.toString();
	}

	@Test
	public void teacherSeesYesterdayTodayTomorrowByClassAndPullReloads() {
		AttendanceActivity a = open(main("teacher"), R.id.main_attend, AttendanceActivity.class);
		String today = DateUtil.formatDate(System.currentTimeMillis());
		// The adapter count includes the header and footer rows, so 3 means one note.
		waitFor(() -> rows(a).getAdapter().getCount() == 3);
		assertEquals("大一班|" + today + "|小红|发烧，请假一天;", shown(a));
		assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());

		a.findViewById(R.id.yesterday_btn).performClick();
		waitFor(() -> shown(a).contains("小明"));
		assertEquals("大一班|" + DateUtil.formatDate(System.currentTimeMillis() - DAY) + "|小明|感冒，请假一天;", shown(a));
		a.findViewById(R.id.tomorrow_btn).performClick();
		waitFor(() -> shown(a).contains("小刚"));
		assertEquals("中一班|" + DateUtil.formatDate(System.currentTimeMillis() + DAY) + "|小刚|家里有事;", shown(a));
		assertTrue(a.findViewById(R.id.tomorrow_btn).isSelected());
		assertFalse(a.findViewById(R.id.today_btn).isSelected());

		// a parent's note for today reaches the server; pulling down today's list shows it under the same class
		a.findViewById(R.id.today_btn).performClick();
		waitFor(() -> shown(a).contains("小红"));
		sendNote("11", "301", "看牙", new Date());
		// A full pull down reloads today; the count of 4 means the new note joined the list.
		pull(a.findViewById(R.id.listview), 400);
		waitFor(() -> rows(a).getAdapter().getCount() == 4);
		assertEquals("大一班|" + today + "|小红|发烧，请假一天;-|小明|看牙;", shown(a));
	}

	/** Taps the day in the calendar shown under root, moving to its month first. */
	static void tapDay(View root, Date day) {
		View cell = find(root, day, null);
		// Steps the calendar a month back for past days or forward otherwise, until a cell tagged
		// with the day appears.
		for (int step = day.before(new Date()) ? -1 : 1; cell == null; cell = find(root, day, null)) {
			find(root, null, step).performClick();
		}
		cell.performClick();
		idle();
	}

	/** The view under root tagged with the day, or with the month step. */
	static View find(View v, Date day, Integer step) {
		Object tag = v.getTag();
		// Matching is by equals on the tag. Passing null for day or step means only the other can
		// match, since a non-null tag never equals null.
		if (tag != null && (tag.equals(day) || tag.equals(step))) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), day, step);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static Date midnight(int days) {
		// Local midnight shifted by days, e.g. -1 for yesterday at 00:00. The time fields are
		// zeroed so it equals the calendar's day tags exactly.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	@Test
	public void parentPicksFutureDaysSendsNoteAndTeacherSeesIt() {
		CaldroidSampleActivity cal = open(main("parent"), R.id.main_attend, CaldroidSampleActivity.class);
		View calendar = cal.findViewById(R.id.calendar), confirm = cal.findViewById(R.id.confirm_btn);
		// Yesterday cannot be chosen. Day +2 enables confirm and a second tap on it clears it, so
		// today and tomorrow are left as the choice.
		tapDay(calendar, midnight(-1));
		assertFalse(confirm.isEnabled());
		tapDay(calendar, midnight(2));
		assertTrue(confirm.isEnabled());
		tapDay(calendar, midnight(2));
		assertFalse(confirm.isEnabled());
		tapDay(calendar, midnight(0));
		tapDay(calendar, midnight(1));
		confirm.performClick();
		CaldroidTxtActivity note = start(CaldroidTxtActivity.class, next(cal, CaldroidTxtActivity.class));
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// The note screen receives the chosen days as yyyyMMdd strings in date order.
		assertEquals(Arrays.asList(f.format(midnight(0)), f.format(midnight(1))), note.getIntent().getStringArrayListExtra("ARRAY"));
		((EditText) note.findViewById(R.id.content_edit)).setText("去医院复查");
		note.findViewById(R.id.confirm_btn).performClick();
		waitFor(note::isFinishing);
		assertEquals(note.getString(R.string.attendance_send_success), toast());

		AttendanceActivity a = open(main("teacher"), R.id.main_attend, AttendanceActivity.class);
		waitFor(() -> rows(a).getAdapter().getCount() == 4);
		assertEquals("大一班|" + DateUtil.formatDate(System.currentTimeMillis()) + "|小红|发烧，请假一天;-|小明|去医院复查;", shown(a));
		a.findViewById(R.id.tomorrow_btn).performClick();
		waitFor(() -> shown(a).contains("小刚"));
		// Tomorrow's list has two class groups. The second group's date is blank because only the
		// first printed row shows it.
		assertEquals("大一班|" + DateUtil.formatDate(System.currentTimeMillis() + DAY) + "|小明|去医院复查;中一班||小刚|家里有事;", shown(a));
	}

	static void sendNote(String classId, String childId, String msg, Date day) {
		ConfirmDate date = new ConfirmDate();
		date.setDate(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day));
		// Sends one day's note through the app's own request and waits for its callback.
		run(cb -> new AttendanceAddRequest().sendAttendance("1", classId, childId, msg, new ArrayList<ConfirmDate>(Arrays.asList(date)), cb));
	}

	@Test
	public void emptyDayShowsTheEmptyViewAndOnlyAFullPullDownReloads() {
		login("teacher2", "123456");
		AttendanceActivity a = start(AttendanceActivity.class);
		// a tap while today's first load runs asks for nothing, so tap until tomorrow shows
		waitFor(() -> shown(a).contains("小刚") || !a.findViewById(R.id.tomorrow_btn).performClick());
		a.findViewById(R.id.today_btn).performClick();
		// Only the header and footer rows remain, so the day is empty.
		waitFor(() -> rows(a).getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());

		sendNote("12", "303", "感冒", new Date());
		View list = a.findViewById(R.id.listview);
		// With no note rows, child 0 is the header row and child 1 the footer row; each holds its
		// label as child 0.
		TextView header = (TextView) ((ViewGroup) rows(a).getChildAt(0)).getChildAt(0);
		TextView footer = (TextView) ((ViewGroup) rows(a).getChildAt(1)).getChildAt(0);
		// A pull too short to refresh leaves the header label hidden after release.
		pull(list, 45); // short of 60dp
		assertEquals(View.GONE, header.getVisibility());
		pull(list, -400); // pulling up is off
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
		pull(list, 400);
		// A full pull shows the refreshing text. Once the reload lands, the label is hidden again
		// and the new note replaces the empty view.
		assertEquals(a.getString(R.string.ptr_refreshing_label), header.getText().toString());
		waitFor(() -> shown(a).contains("小刚|感冒"));
		assertEquals(View.GONE, header.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
	}

	@Test
	public void calendarDialogSharesTheChoiceAndANoteNeedsADate() {
		login("parent", "123456");
		CaldroidSampleActivity cal = start(CaldroidSampleActivity.class);
		cal.findViewById(R.id.show_dialog_btn).performClick();
		idle();
		// The dialog's calendar is found through its fragment tag. A day chosen there enables the
		// activity's confirm button.
		View dialog = cal.getSupportFragmentManager().findFragmentByTag("CALDROID_DIALOG_FRAGMENT").getView();
		tapDay(dialog, midnight(1));
		assertTrue(cal.findViewById(R.id.confirm_btn).isEnabled());
		cal.findViewById(R.id.customize_btn).performClick();
		assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(midnight(1)),
				((TextView) cal.findViewById(R.id.textview)).getText().toString());

		CaldroidTxtActivity note = start(CaldroidTxtActivity.class);
		// Opened without chosen days, the note screen refuses to send.
		note.findViewById(R.id.confirm_btn).performClick();
		assertEquals(note.getString(R.string.attendance_choose_date_error), toast());
	}

	@Test
	public void screensSayWhenTheServerCannotBeReached() {
		login("parent", "123456");
		// The server is stopped first, so every screen below meets an unreachable backend.
		server.stop();
		CaldroidTxtActivity note = start(CaldroidTxtActivity.class, new Intent().putStringArrayListExtra("ARRAY",
				new ArrayList<String>(Arrays.asList("20300101"))));
		note.findViewById(R.id.confirm_btn).performClick();
		waitFor(() -> note.getString(R.string.attendance_send_failed).equals(toast()));
		// A failed send keeps the note screen open.
		assertFalse(note.isFinishing());

		AttendanceActivity a = start(AttendanceActivity.class);
		waitFor(() -> a.getString(R.string.get_attendance_fail).equals(toast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());

		start(ChoseClassesActivity.class);
		waitFor(() -> "查询班级失败...".equals(toast()));

		NoticeObj notice = new NoticeObj();
		notice.setNotiId("701");
		notice.setTitle("春游通知");
		start(NoticeContentActivity.class, new Intent().putExtra("N", notice));
		waitFor(() -> a.getString(R.string.cannot_get_notice).equals(toast()));
	}
}
