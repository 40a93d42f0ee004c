/*
 * Tests the class share feed ("circle"): opening it, reloading, paging, comments, deletion, the
 * picture viewer and composing a post with pictures. Helpers map a post's position to adapter item
 * `position + 1`, because two adapter items are not posts. `posts` therefore subtracts 2 from the
 * adapter count. `pull` drags the list twice, first to reveal the header or footer and then to
 * trigger loading. Posts and comments are also created or deleted directly through the app's
 * request classes, to put the server out of step with the screen. The tests then check how the
 * screen follows the server's answers.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.ChoseClassesForCircle;
import com.jalnovia.ctc.aid.teacher.activity.FdImgDetailActivity;
import com.jalnovia.ctc.aid.teacher.activity.FdTbSelectedImgsDetailActivity;
import com.jalnovia.ctc.aid.teacher.activity.FdTbSendImgActivity;
import com.jalnovia.ctc.aid.teacher.activity.FriendTribeHomeActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowPhotoActivity;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.remote.CircleDeleteRequest;
import com.jalnovia.ctc.aid.teacher.remote.CommentListRequest;
import com.jalnovia.ctc.aid.teacher.remote.CommentSendRequest;
import com.jalnovia.ctc.aid.teacher.remote.SendImgMsgTask;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class CircleTest extends AppTestBase {

	/** Opens the user's main screen, its shares tab, and taps the given tile. */
	static MainActivity tapTile(String user, int tile) {
		// Signs the user in, opens the shares tab and taps the tile with the given view id,
		// returning the main screen so the started activity can be read.
		MainActivity main = main(user);
		MainScreenTest.openShares(main, tile).performClick();
		return main;
	}

	/** A post sent through the app's own upload task, as the compose screen does. */
	static CircleMessage post(String classId, String accId, String text) {
		// `run` returns the callback's arguments; element 1 is the created post. The empty list
		// means the post carries no pictures.
		return (CircleMessage) run(cb -> new SendImgMsgTask(null, classId, accId, text, new ArrayList<String>(), cb).execute())[1];
	}

	static FriendTribeHomeActivity openCircle(String user) {
		login(user, "123456");
		FriendTribeHomeActivity a = start(FriendTribeHomeActivity.class);
		// Waits until the first page has at least one post, so callers can index rows.
		waitFor(() -> posts(a) > 0);
		return a;
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.tribelistview)).getRefreshableView();
	}

	/** The shown row at this position, scrolled into view. */
	static View row(Activity a, int position) {
		ListView list = list(a);
		// Adapter item 0 is not a post, so post `position` is item `position + 1`. Its child index
		// subtracts the first visible item; for example, post 11 with item 10 first visible is
		// child 2.
		list.setSelection(position + 1);
		idle();
		return list.getChildAt(position + 1 - list.getFirstVisiblePosition());
	}

	static int posts(Activity a) {
		// Two adapter items are not posts, so 12 items mean 10 posts.
		return list(a).getAdapter().getCount() - 2;
	}

	/** Scrolls to the top (or end) of the list and drags twice near its left edge (clear of picture grids): the first shows the header, the second pulls. */
	static void pull(Activity a, boolean down) {
		// A pull down selects item 1, the first post; a pull up selects `count - 2`, the last
		// post. Two 400 px drags follow, the first revealing the header or footer and the second
		// pulling it.
		list(a).setSelection(down ? 1 : list(a).getCount() - 2);
		idle();
		View v = a.findViewById(R.id.tribelistview);
		pull(v, down ? 400 : -400);
		pull(v, down ? 400 : -400);
	}

	@Test
	public void teacherOfOneClassGoesStraightToItsPosts() {
		MainActivity main = tapTile("teacher2", R.id.classes);
		FriendTribeHomeActivity a = start(FriendTribeHomeActivity.class, next(main, FriendTribeHomeActivity.class));
		// This account teaches a single class, so the tile opens that class's feed with no
		// chooser, and the loading dialog has closed.
		waitFor(() -> posts(a) == 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("中一班的手工作品展示。", text(row(a, 0), R.id.circle_content));
	}

	@Test
	public void teacherOfTwoClassesChoosesThenPostsReloadAndPage() {
		login("teacher", "123456");
		// Nine new posts plus the class's older ones fill a 10-post first page: "动态8" at the top
		// and an older post at row 9.
		for (int i = 0; i < 9; i++) {
			post("11", "101", "动态" + i);
		}
		MainActivity main = tapTile("teacher", R.id.classes);
		ChoseClassesForCircle chooser = start(ChoseClassesForCircle.class, next(main, ChoseClassesForCircle.class));
		ListView classes = (ListView) chooser.findViewById(R.id.class_list);
		assertEquals(2, classes.getCount());
		// Class row 0 is class `11`, the one the posts above went to.
		classes.performItemClick(classes.getChildAt(0), 0, 0);
		FriendTribeHomeActivity a = start(FriendTribeHomeActivity.class, next(chooser, FriendTribeHomeActivity.class));
		waitFor(() -> posts(a) == 10);
		assertEquals("动态8", text(row(a, 0), R.id.circle_content));
		assertEquals("小明回家唱了新学的儿歌。", text(row(a, 9), R.id.circle_content));

		// pull down reloads: a post sent meanwhile comes first
		post("11", "201", "新动态");
		pull(a, true);
		waitFor(() -> "新动态".equals(text(row(a, 0), R.id.circle_content)));
		// The reload puts the new post first and still shows 10 posts, one page.
		assertEquals(10, posts(a));
		// The last-seen post id after the reload; paging older posts must not change it.
		String newest = App.getLastCid();

		// pull up pages older posts, with their pictures and comments
		pull(a, false);
		// Paging older posts adds the remaining 2 posts, for 12 in total.
		waitFor(() -> posts(a) == 12);
		assertEquals("the newest post stays the last seen one", newest, App.getLastCid());
		View oldest = row(a, 11);
		assertEquals("今天我们去公园春游啦！", text(oldest, R.id.circle_content));
		// The oldest post arrives with its 2 pictures and 2 comments, and the "no messages" notice
		// stays hidden.
		assertEquals(2, ((ViewGroup) oldest.findViewById(R.id.circle_images)).getChildCount());
		assertEquals(2, ((ViewGroup) oldest.findViewById(R.id.circle_comments)).getChildCount());
		assertEquals(View.GONE, a.findViewById(R.id.tv_nomessage).getVisibility());
	}

	@Test
	public void moreCommentsAndSentCommentShowUnderThePost() {
		FriendTribeHomeActivity a = openCircle("teacher");
		// a parent comments after the list was loaded
		run(cb -> new CommentSendRequest().send("501", "201", "101", "照片很好看", cb));

		// Row 1 has more comments than it shows, so its "more" control is visible.
		View more = row(a, 1).findViewById(R.id.circle_more_comments);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// Loading more adds the comment sent after the list loaded as the third child, shown as
		// account id, a full-width colon and the text; the control then hides.
		waitFor(() -> ((ViewGroup) row(a, 1).findViewById(R.id.circle_comments)).getChildCount() == 3);
		assertEquals("201：照片很好看", ((TextView) ((ViewGroup) row(a, 1).findViewById(R.id.circle_comments)).getChildAt(2)).getText().toString());
		assertEquals(View.GONE, row(a, 1).findViewById(R.id.circle_more_comments).getVisibility());

		row(a, 1).findViewById(R.id.circle_comment).performClick();
		// The comment box is a popup window, read from the application's shadow.
		PopupWindow box = shadowOf(App.getInstance()).getLatestPopupWindow();
		assertTrue(box.isShowing());
		((TextView) box.getContentView().findViewById(R.id.comment_input)).setText("谢谢家长");
		box.getContentView().findViewById(R.id.comment_send).performClick();
		// Sending closes the box at once; the new comment appears as the fourth child once the
		// request returns.
		assertFalse(box.isShowing());
		waitFor(() -> ((ViewGroup) row(a, 1).findViewById(R.id.circle_comments)).getChildCount() == 4);

		// The server's list, fetched from offset 0 with up to 20 entries, now holds the same 4
		// comments.
		assertEquals(4, ((ArrayList<?>) run(cb -> new CommentListRequest().fetchCommentList("501", "0", "20", cb))[1]).size());
	}

	@Test
	public void deletingOwnPostAsksThenRemovesIt() {
		FriendTribeHomeActivity a = openCircle("teacher2");
		// Delete is shown on the user's own post; the confirm dialog must open before anything is
		// removed.
		View delete = row(a, 0).findViewById(R.id.circle_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(1, posts(a));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After confirming, the list is empty and the "no messages" notice shows; a newly started
		// feed shows it too.
		waitFor(() -> posts(a) == 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nomessage).getVisibility());
		// gone on the server too
		FriendTribeHomeActivity again = start(FriendTribeHomeActivity.class);
		waitFor(() -> again.findViewById(R.id.tv_nomessage).getVisibility() == View.VISIBLE);

		// nothing left to page from: a pull up ends, and pull down still reloads
		pull(a, false);
		post("12", "102", "新作品");
		pull(a, true);
		waitFor(() -> posts(a) == 1);
	}

	@Test
	public void postPicturesOpenFullScreenWithCounter() {
		FriendTribeHomeActivity a = openCircle("teacher");
		((ViewGroup) row(a, 1).findViewById(R.id.circle_images)).getChildAt(1).performClick();
		// Tapping the second picture opens the viewer at page 2 of 2 with the post's text.
		FdImgDetailActivity d = start(FdImgDetailActivity.class, next(a, FdImgDetailActivity.class));
		assertEquals("2/2", text(d, R.id.tv_pageCounter));
		assertEquals("今天我们去公园春游啦！", text(d, R.id.tv_circle_content));
		ViewPager pager = (ViewPager) d.findViewById(R.id.image_pager);
		pager.setCurrentItem(0);
		idle();
		assertEquals("1/2", text(d, R.id.tv_pageCounter));
		// both pictures come from the server: 160 x 120 and 120 x 160
		waitFor(() -> width(pager.getChildAt(0)) + width(pager.getChildAt(1)) == 280);
		// Tapping a picture closes the viewer.
		pager.getChildAt(0).performClick();
		assertTrue(d.isFinishing());
		// opened with no post: no pictures
		assertEquals("1/0", text(start(FdImgDetailActivity.class), R.id.tv_pageCounter));
	}

	@Test
	public void newPostWithPicturesUploadsAndComesFirst() throws Exception {
		// Puts three pictures in the gallery for the picker to list.
		PhotoPickerTest.gallery(3);
		FriendTribeHomeActivity a = openCircle("teacher");
		a.findViewById(R.id.iv_right).performClick();
		FdTbSendImgActivity send = start(FdTbSendImgActivity.class, next(a, FdTbSendImgActivity.class));
		// The send control starts out invisible.
		assertEquals(View.INVISIBLE, send.findViewById(R.id.iv_right).getVisibility());
		((TextView) send.findViewById(R.id.et_sendmessage)).setText("手工课");

		// three from the gallery
		PhotoPickerTest.chooseSource(send, R.id.gallery_txt);
		Intent request = next(send, ShowPhotoActivity.class);
		ShowPhotoActivity picker = start(ShowPhotoActivity.class, request);
		for (int i = 0; i < 3; i++) {
			PhotoPickerTest.tapCell((GridView) picker.findViewById(R.id.gridView), i);
		}
		// The count button confirms the three picked cells, and its result goes back to the
		// compose screen.
		picker.findViewById(R.id.count).performClick();
		returnResult(picker, send, request);

		// one taken with the camera, which comes first
		PhotoPickerTest.shoot(send);
		GridView grid = (GridView) send.findViewById(R.id.imagepicker);
		// Four pictures give five cells; the preview below counts only the pictures ("2 / 4").
		assertEquals(5, grid.getCount());

		// previewed, the first gallery picture removed
		PhotoPickerTest.tapCell(grid, 1);
		// The camera picture comes first, so cell 1 is the first gallery picture.
		Intent preview = next(send, FdTbSelectedImgsDetailActivity.class);
		FdTbSelectedImgsDetailActivity detail = start(FdTbSelectedImgsDetailActivity.class, preview);
		assertEquals("2 / 4", text(detail, R.id.tv_title));
		// This control removes the previewed picture; after the result returns, cell 1 holds
		// gallery picture 1.
		detail.findViewById(R.id.iv_right).performClick();
		returnResult(detail, send, preview);
		assertEquals(4, grid.getCount());
		assertEquals(PhotoPickerTest.picture(1), grid.getAdapter().getItem(1));

		send.findViewById(R.id.iv_right).performClick();
		// The compose screen ends by starting the feed again; delivering that intent as a new
		// intent to the open feed starts the upload there.
		new Instrumentation().callActivityOnNewIntent(a, next(send, FriendTribeHomeActivity.class));
		ProgressDialog upload = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(upload.isShowing());
		waitFor(() -> posts(a) == 3);
		assertFalse(upload.isShowing());
		// The upload dialog closes once the post shows, with its progress left at 100.
		assertEquals(100, upload.getProgress());
		assertEquals("手工课", text(row(a, 0), R.id.circle_content));

		// on the server
		FriendTribeHomeActivity again = start(FriendTribeHomeActivity.class);
		waitFor(() -> posts(again) == 3);
		// A newly loaded feed finds the post on the server with its 3 pictures.
		assertEquals(3, ((ViewGroup) row(again, 0).findViewById(R.id.circle_images)).getChildCount());
	}

	static void delete(FriendTribeHomeActivity a, int position, int button) {
		// `button` is `AlertDialog.BUTTON_POSITIVE` to confirm the delete or `BUTTON_NEGATIVE` to
		// refuse it.
		row(a, position).findViewById(R.id.circle_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
	}

	@Test
	public void deleteConfirmsTheChosenPostAndKeepsItWhenRefused() {
		login("teacher", "123456");
		CircleMessage mine = post("11", "101", "要删的");
		FriendTribeHomeActivity a = start(FriendTribeHomeActivity.class);
		// The new post plus the two existing posts make 3, with the new post at row 0.
		waitFor(() -> posts(a) == 3);
		// a parent's post has no delete control
		assertEquals(View.GONE, row(a, 1).findViewById(R.id.circle_delete).getVisibility());
		// Refusing keeps row 0; confirming on row 2 removes that post, leaving the own post at row
		// 0.
		delete(a, 0, AlertDialog.BUTTON_NEGATIVE);
		delete(a, 2, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> posts(a) == 2);
		assertEquals("要删的", text(row(a, 0), R.id.circle_content));

		// already gone on the server: refused, kept here
		run(cb -> new CircleDeleteRequest().delete(mine, cb));
		// The post was already deleted on the server, so the delete is refused with a toast and
		// the row stays.
		delete(a, 0, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "删除失败".equals(toast()));
		assertEquals(2, posts(a));
	}

	@Test
	public void commentsFollowTheServersAnswer() {
		FriendTribeHomeActivity a = openCircle("teacher");
		// none older: said so, and the control goes
		row(a, 0).findViewById(R.id.circle_more_comments).performClick();
		waitFor(() -> "没有更多评论了".equals(toast()));
		// Once the server has no older comments, a toast says so and the "more" control hides.
		assertEquals(View.GONE, row(a, 0).findViewById(R.id.circle_more_comments).getVisibility());

		// the post deleted meanwhile: loading and sending comments fail, nothing changes
		run(cb -> new CircleDeleteRequest().delete((CircleMessage) list(a).getAdapter().getItem(2), cb));
		// Adapter item 2, deleted above, is the post at row 1, because `row(a, p)` shows item `p +
		// 1`.
		row(a, 1).findViewById(R.id.circle_more_comments).performClick();
		waitFor(() -> "获取评论失败".equals(toast()));
		// After the failed load, the "more" control stays visible.
		assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.circle_more_comments).getVisibility());
		row(a, 1).findViewById(R.id.circle_comment).performClick();
		PopupWindow box = shadowOf(App.getInstance()).getLatestPopupWindow();
		((TextView) box.getContentView().findViewById(R.id.comment_input)).setText("还在吗");
		box.getContentView().findViewById(R.id.comment_send).performClick();
		waitFor(() -> "发布失败".equals(toast()));
		// The failed send leaves row 1 with its 2 comments.
		assertEquals(2, ((ViewGroup) row(a, 1).findViewById(R.id.circle_comments)).getChildCount());
	}

	static int width(View image) {
		Drawable d = ((ImageView) image).getDrawable();
		// Any drawable that is not a bitmap, such as a placeholder, counts as width 0.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}
}
