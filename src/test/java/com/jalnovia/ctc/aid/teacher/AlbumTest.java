/*
 * End-to-end tests of the growth albums against the test backend. Pictures are sent through the
 * app's own upload task. The tests then walk parents and teachers through album covers, term
 * timelines, picture detail, and the unsorted-photo flow of picking pictures and children and
 * publishing.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.FdImgDetailActivity;
import com.jalnovia.ctc.aid.teacher.activity.FdTbUserDetailActivity;
import com.jalnovia.ctc.aid.teacher.activity.FriendTribeHomeTeacherActivity;
import com.jalnovia.ctc.aid.teacher.activity.GrowUpChildListActivity;
import com.jalnovia.ctc.aid.teacher.activity.GrowUpHomeActivity;
import com.jalnovia.ctc.aid.teacher.activity.GrowUpNoSortingActivity;
import com.jalnovia.ctc.aid.teacher.activity.GrowUpSendImgActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowPhotoActivity;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class AlbumTest extends AppTestBase {

	/** One picture sent to a child's album through the app's own task. */
	static void album(String childId, String text) throws Exception {
		// The sent picture is a copy of a test image placed in external storage, where the task
		// reads it by path.
		File picture = new File(Environment.getExternalStorageDirectory(), "album.png");
		PhotoPickerTest.copy("photo1.png", picture);
		QueryAlbumChild child = new QueryAlbumChild();
		child.setAccId(childId);
		// The task's selections are static lists, so they are cleared before each send to keep
		// earlier sends from leaking in.
		SendAlbumImagesTask.selectedImagePaths.clear();
		SendAlbumImagesTask.selectedImagePaths.add(picture.getPath());
		SendAlbumImagesTask.selectedChildren.clear();
		SendAlbumImagesTask.selectedChildren.add(child);
		// Waits for the task's callback through AppTestBase.run before the next album is sent.
		run(cb -> new SendAlbumImagesTask(null, text, cb).execute());
	}

	/** The cover page shown at this position. */
	static View cover(GrowUpHomeActivity home, int position) {
		return page((ViewPager) home.findViewById(R.id.album_pager), position);
	}

	/** The page that the pager shows at this position; none there fails. */
	static View page(ViewPager pager, int position) {
		// Jumps without animation so that, after idling, the page in view sits exactly at the
		// pager's scroll offset.
		pager.setCurrentItem(position, false);
		idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The page whose left edge equals scrollX is the one in view; neighbouring pages kept
			// by the pager sit one width to either side.
			if (page.getLeft() == pager.getScrollX()) {
				return page;
			}
		}
		throw new AssertionError("no page " + position);
	}

	static void waitForCovers(GrowUpHomeActivity home, String indicator) {
		// The indicator reads "current / total", e.g. "1 / 3" once three covers are loaded.
		waitFor(() -> indicator.equals(text(home, R.id.tv_page_indicator)));
	}

	@Test
	public void parentSeesCoversTimelineAndPictures() throws Exception {
		// ten albums of this term, sent by the teacher
		login("teacher", "123456");
		// Ten albums for child 301, captioned 今天的照片0 through 9 in the order sent.
		for (int i = 0; i < 10; i++) {
			album("301", "今天的照片" + i);
		}
		MainActivity main = CircleTest.tapTile("parent", R.id.grow_up);
		GrowUpHomeActivity home = start(GrowUpHomeActivity.class, next(main, GrowUpHomeActivity.class));
		waitForCovers(home, "1 / 3");
		View spring = cover(home, 2);
		// Moving to cover 2 updates the indicator to the third of three.
		assertEquals("3 / 3", text(home, R.id.tv_page_indicator));
		assertEquals("2023学年", text(spring, R.id.tv_album_year));
		assertEquals("第2学期", text(spring, R.id.tv_type));

		// the term's timeline, dated, with thumbnails
		spring.performClick();
		FdTbUserDetailActivity timeline = start(FdTbUserDetailActivity.class, next(home, FdTbUserDetailActivity.class));
		assertEquals("2023学年", text(timeline, R.id.tv_title));
		assertEquals("第2学期", text(timeline, R.id.tv_share));
		// This term's timeline has two entries. The first carries its day and month and a grid of
		// two thumbnails.
		waitFor(() -> CircleTest.posts(timeline) == 2);
		View row = CircleTest.row(timeline, 0);
		assertEquals("春游", text(row, R.id.album_description));
		assertEquals("10", text(row, R.id.album_day));
		assertEquals("05月", text(row, R.id.album_month));
		assertEquals(2, ((GridView) row.findViewById(R.id.album_grid)).getCount());
		row = CircleTest.row(timeline, 1);
		assertEquals("03月", text(row, R.id.album_month));
		GridView thumbnails = (GridView) row.findViewById(R.id.album_grid);
		// Tapping a thumbnail opens the picture detail, whose counter shows one picture of one.
		thumbnails.performItemClick(thumbnails.getChildAt(0), 0, 0);
		FdImgDetailActivity picture = start(FdImgDetailActivity.class, next(timeline, FdImgDetailActivity.class));
		assertEquals("1/1", text(picture, R.id.tv_pageCounter));
		assertEquals("第一次画画", text(picture, R.id.tv_circle_content));
		// a tap on the entry itself opens it too
		row.performClick();
		assertEquals("第一次画画", text(start(FdImgDetailActivity.class, next(timeline, FdImgDetailActivity.class)), R.id.tv_circle_content));

		// an entry of three pictures shows all three
		cover(home, 1).performClick();
		FdTbUserDetailActivity autumn = start(FdTbUserDetailActivity.class, next(home, FdTbUserDetailActivity.class));
		waitFor(() -> CircleTest.posts(autumn) == 1);
		assertEquals(3, ((GridView) CircleTest.row(autumn, 0).findViewById(R.id.album_grid)).getChildCount());

		// this term: eight a page, the older ones paged in
		cover(home, 0).performClick();
		FdTbUserDetailActivity now = start(FdTbUserDetailActivity.class, next(home, FdTbUserDetailActivity.class));
		// The first load shows nine of this term's ten entries. The first row's day reads 今天, and
		// the next entry's day is hidden.
		waitFor(() -> CircleTest.posts(now) == 9);
		assertEquals("今天", text(CircleTest.row(now, 0), R.id.album_day));
		assertEquals(View.INVISIBLE, CircleTest.row(now, 1).findViewById(R.id.album_day).getVisibility());
		// The further load adds the tenth entry, the earliest one sent (今天的照片0), as the last row.
		CircleTest.pull(now, false);
		waitFor(() -> CircleTest.posts(now) == 10);
		assertEquals("今天的照片0", text(CircleTest.row(now, 9), R.id.album_description));
	}

	@Test
	public void teacherOpensChildAlbumsAndSendsPhotosToChildren() throws Exception {
		MainActivity main = CircleTest.tapTile("teacher", R.id.grow_up);
		FriendTribeHomeTeacherActivity entry = start(FriendTribeHomeTeacherActivity.class,
				next(main, FriendTribeHomeTeacherActivity.class));

		// the children of both classes; a tap opens the child's albums
		entry.findViewById(R.id.item_grouplist).performClick();
		GrowUpChildListActivity children = start(GrowUpChildListActivity.class, next(entry, GrowUpChildListActivity.class));
		ListView list = (ListView) children.findViewById(R.id.child_list);
		// The list reports three items; the child at child index 1 is tapped to open that child's
		// albums.
		waitFor(() -> list.getCount() == 3);
		assertEquals("小红", text(list.getChildAt(1), R.id.name_text));
		list.performItemClick(list.getChildAt(1), 1, 1);
		GrowUpHomeActivity albums = start(GrowUpHomeActivity.class, next(children, GrowUpHomeActivity.class));
		waitForCovers(albums, "1 / 1");

		// unsorted photos: thirteen added from the gallery, twelve at most chosen
		PhotoPickerTest.gallery(13);
		entry.findViewById(R.id.item_groupwithout).performClick();
		GrowUpNoSortingActivity unsorted = start(GrowUpNoSortingActivity.class, next(entry, GrowUpNoSortingActivity.class));
		GridView grid = (GridView) unsorted.findViewById(R.id.image_grid);
		// Position 0 starts the photo picker; thirteen gallery pictures are ticked and returned.
		tapPicture(grid, 0);
		Intent request = next(unsorted, ShowPhotoActivity.class);
		ShowPhotoActivity picker = start(ShowPhotoActivity.class, request);
		for (int i = 0; i < 13; i++) {
			PhotoPickerTest.tapCell((GridView) picker.findViewById(R.id.gridView), i);
		}
		picker.findViewById(R.id.count).performClick();
		returnResult(picker, unsorted, request);
		// Thirteen returned pictures plus one more cell.
		assertEquals(14, grid.getCount());
		// Thirteen taps against a limit of twelve: the toast shows and exactly twelve paths stay
		// selected.
		for (int i = 0; i < 13; i++) {
			tapPicture(grid, i);
		}
		assertEquals("单次最多上传12张", toast());
		assertEquals(12, SendAlbumImagesTask.selectedImagePaths.size());

		ListView kids = (ListView) unsorted.findViewById(R.id.child_list);
		waitFor(() -> kids.getCount() == 3);
		// Two children are chosen, and the counter reflects both.
		kids.performItemClick(kids.getChildAt(0), 0, 0);
		kids.performItemClick(kids.getChildAt(1), 1, 1);
		assertEquals("已选2名幼儿", text(unsorted, R.id.tv_selected_count));

		// published with progress
		unsorted.findViewById(R.id.iv_right).performClick();
		Intent publish = next(unsorted, GrowUpSendImgActivity.class);
		GrowUpSendImgActivity send = start(GrowUpSendImgActivity.class, publish);
		((TextView) send.findViewById(R.id.et_sendmessage)).setText("美术课作品");
		send.findViewById(R.id.btn_save).performClick();
		// The dialog shown by the publish tap is checked while the upload runs and again after the
		// screen finishes.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(send::isFinishing);
		assertEquals(12, progress.getProgress());
		assertEquals("上传成功", toast());
		returnResult(send, unsorted, publish);
		// After the result comes back, the child selection is empty again.
		assertEquals("已选0名幼儿", text(unsorted, R.id.tv_selected_count));

		// in both children's albums
		for (String child : new String[] {"301", "302"}) {
			// Opens each child's albums directly by the "ci" extra. The newest term's first entry
			// must be the twelve-picture post.
			GrowUpHomeActivity home = start(GrowUpHomeActivity.class, new Intent().putExtra("ci", child));
			waitForCovers(home, child.equals("301") ? "1 / 3" : "1 / 2");
			cover(home, 0).performClick();
			FdTbUserDetailActivity now = start(FdTbUserDetailActivity.class, next(home, FdTbUserDetailActivity.class));
			waitFor(() -> CircleTest.posts(now) == 1);
			assertEquals("美术课作品", text(CircleTest.row(now, 0), R.id.album_description));
			assertEquals(12, ((GridView) CircleTest.row(now, 0).findViewById(R.id.album_grid)).getCount());
		}
	}

	@Test
	public void nextNeedsPicturesAndChildrenAndCancelCloses() {
		login("teacher", "123456");
		GrowUpNoSortingActivity unsorted = start(GrowUpNoSortingActivity.class);
		// With no pictures or children chosen, the tap only toasts and starts no screen.
		unsorted.findViewById(R.id.iv_right).performClick();
		assertEquals("请选择照片和幼儿", toast());
		assertEquals(null, shadowOf(unsorted).getNextStartedActivity());
		GrowUpSendImgActivity send = start(GrowUpSendImgActivity.class);
		// the field that has focus, which Robolectric's getCurrentFocus() only returns when told
		shadowOf(send).setCurrentFocus(send.findViewById(R.id.et_sendmessage));
		// The top bar tap finishes the screen whether or not a field has focus.
		send.findViewById(R.id.top).performClick();
		assertTrue(send.isFinishing());
		// and with nothing focused
		GrowUpSendImgActivity bare = start(GrowUpSendImgActivity.class);
		bare.findViewById(R.id.top).performClick();
		assertTrue(bare.isFinishing());
	}

	/** Taps the picture (or the add cell) at this grid position. */
	static void tapPicture(GridView grid, int position) {
		// Scrolls the position into view and idles for layout, so the cell exists as a child at
		// position minus the first visible position.
		grid.setSelection(position);
		idle();
		grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.image).performClick();
	}
}
