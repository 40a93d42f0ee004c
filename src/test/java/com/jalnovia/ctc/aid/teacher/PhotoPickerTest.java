/*
 * Exercises the compose screen's picture flow: gallery seeds the shared media list with copies of
 * the sample files, chooseSource opens the source popup from the compose grid, and shoot stands in
 * for the phone's camera. Results from the browser, picker and camera are fed back by hand with
 * returnResult or receiveResult, child screen first. The checks cover the 40-picture limit, marks
 * set in either the grid or the big-picture browser, and the order in which the chosen pictures
 * reach the compose screen, where one extra trailing cell always follows the pictures.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.jalnovia.ctc.aid.teacher.activity.FdTbSendImgActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowPhotoActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowPhotoDetailActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class PhotoPickerTest extends AppTestBase {

	/** Puts n pictures (copies of the backend's sample photos) in the phone's gallery. */
	static void gallery(int n) throws Exception {
		// Each entry is the file path, 0 and the file's length; the sample alternates by index, so
		// i = 0, 1, 2 takes photo1, photo2, photo1.
		Object[][] pictures = new Object[n][];
		for (int i = 0; i < n; i++) {
			File f = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_" + i + ".png");
			copy("photo" + (1 + i % 2) + ".png", f);
			pictures[i] = new Object[] { f.getPath(), 0, f.length() };
		}
		media(pictures);
	}

	/** The path of the gallery's picture at this index. */
	static Object picture(int index) {
		// Reads the path back from the first slot of the entry that media stored, so it matches
		// what gallery wrote.
		return Media.files.get(index)[0];
	}

	static void copy(String sample, File to) throws Exception {
		// The DCIM folder or the camera's target folder may not exist yet in a fresh sandbox, so
		// the parents are created first.
		to.getParentFile().mkdirs();
		// REPLACE_EXISTING lets the same path be written again without Files.copy throwing.
		Files.copy(new File("stubs/backend/images", sample).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Taps the grid cell at this position, scrolled into view. */
	static void tapCell(GridView grid, int position) {
		// setSelection scrolls the position into view, and idle lets the grid lay out its children
		// before one is picked.
		grid.setSelection(position);
		idle();
		// A GridView holds only its visible children, so the child index is the position minus the
		// first visible one: position 40 with 30 first visible is child 10.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
	}

	/** Opens the compose screen's picture source popup and taps one of its items. */
	static void chooseSource(FdTbSendImgActivity send, int item) {
		GridView grid = (GridView) send.findViewById(R.id.imagepicker);
		// The final cell of the compose grid is the one that opens the source popup.
		tapCell(grid, grid.getCount() - 1);
		shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	/** Takes a photo from the compose screen, answering as the phone's camera does. */
	static void shoot(FdTbSendImgActivity send) throws Exception {
		chooseSource(send, R.id.photograph_txt);
		Intent camera = shadowOf(send).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The app names the output file in EXTRA_OUTPUT; writing a sample there plays the camera's
		// part, and the result then carries no data.
		copy("photo2.png", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void pickerSelectsUpToLimitAndBrowserMarks() throws Exception {
		// 41 pictures, one more than the picker accepts.
		gallery(41);
		login("teacher", "123456");
		FdTbSendImgActivity send = start(FdTbSendImgActivity.class);
		chooseSource(send, R.id.gallery_txt);
		Intent request = next(send, ShowPhotoActivity.class);
		ShowPhotoActivity picker = start(ShowPhotoActivity.class, request);
		GridView grid = (GridView) picker.findViewById(R.id.gridView);
		assertEquals(41, grid.getCount());
		for (int i = 0; i < 41; i++) {
			tapCell(grid, i);
		}
		// 40 at most
		assertEquals("确定(40)", text(picker, R.id.count));
		// The 41st cell, at position 40, was tapped after the limit was reached and stays
		// unchecked.
		assertEquals(View.GONE, grid.getChildAt(40 - grid.getFirstVisiblePosition()).findViewById(R.id.check_icon).getVisibility());
		tapCell(grid, 0);
		// Tapping a marked cell again unmarks it: 40 becomes 39.
		assertEquals("确定(39)", text(picker, R.id.count));

		// the big-picture browser opens at the last tapped picture
		picker.findViewById(R.id.confirm).performClick();
		Intent browse = next(picker, ShowPhotoDetailActivity.class);
		ShowPhotoDetailActivity detail = start(ShowPhotoDetailActivity.class, browse);
		assertEquals("1 / 41", text(detail, R.id.includer_text));
		assertEquals(R.drawable.btn_check_buttonless_off, icon(detail, R.id.update_password_btn));
		detail.findViewById(R.id.update_password_btn).performClick();
		// Marking picture 0 in the browser brings the selection back to 40.
		assertEquals(R.drawable.btn_check_buttonless_on, icon(detail, R.id.update_password_btn));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
		pager.setCurrentItem(40);
		idle();
		assertEquals("41 / 41", text(detail, R.id.includer_text));
		// at the limit: not marked
		detail.findViewById(R.id.update_password_btn).performClick();
		assertEquals(R.drawable.btn_check_buttonless_off, icon(detail, R.id.update_password_btn));
		pager.setCurrentItem(1);
		idle();
		// Picture 1 was marked from the grid, so this tap unmarks it: 39 from the grid, plus 1 for
		// picture 0, minus 1 here, gives 39.
		detail.findViewById(R.id.update_password_btn).performClick();
		assertEquals(R.drawable.btn_check_buttonless_off, icon(detail, R.id.update_password_btn));
		returnResult(detail, picker, browse);
		assertEquals("确定(39)", text(picker, R.id.count));

		// the selection comes back to the compose screen
		picker.findViewById(R.id.count).performClick();
		returnResult(picker, send, request);
		GridView chosen = (GridView) send.findViewById(R.id.imagepicker);
		// 39 chosen pictures plus the trailing source cell make 40 cells.
		assertEquals(40, chosen.getCount());
		// in the order marked: the one marked in the browser last
		assertEquals(picture(2), chosen.getAdapter().getItem(0));
		assertEquals(picture(0), chosen.getAdapter().getItem(38));
	}

	@Test
	public void composeKeepsPassedPicturesBeforeShotsAndBackCloses() throws Exception {
		gallery(1);
		login("teacher", "123456");
		ArrayList<String> passed = new ArrayList<String>();
		passed.add((String) picture(0));
		// The compose screen reads pictures it is handed from the string list extra under key "b".
		FdTbSendImgActivity send = start(FdTbSendImgActivity.class, new Intent().putStringArrayListExtra("b", passed));
		shoot(send);
		GridView grid = (GridView) send.findViewById(R.id.imagepicker);
		// One passed picture, one shot and the source cell make 3, with the passed picture first.
		assertEquals(3, grid.getCount());
		assertEquals(picture(0), grid.getAdapter().getItem(0));

		// back, with nothing focused
		assertNull(send.getCurrentFocus());
		send.findViewById(R.id.back_btn).performClick();
		assertTrue(send.isFinishing());
	}
}
