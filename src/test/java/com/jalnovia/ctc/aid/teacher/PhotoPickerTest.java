package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.FdTbSendImgActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowPhotoActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowPhotoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerTest extends AppTestBase {

	/** The phone's gallery as MediaStore shows it: ids 1..n over picture files on disk. */
	public static class Gallery extends ContentProvider {
		static final List<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(columns);
			for (int i = 0; i < paths.size(); i++) {
				String id = String.valueOf(i + 1);
				if (selection == null || id.equals(args[0])) {
					Object[] row = new Object[columns.length];
					for (int k = 0; k < columns.length; k++) {
						row[k] = MediaStore.MediaColumns._ID.equals(columns[k]) ? id : paths.get(i);
					}
					c.addRow(row);
				}
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Puts n pictures (copies of the backend's sample photos) in the phone's gallery. */
	static void gallery(int n) throws Exception {
		Gallery.paths.clear();
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		for (int i = 0; i < n; i++) {
			File f = new File(dir, "IMG_" + i + ".png");
			copy("photo" + (1 + i % 2) + ".png", f);
			Gallery.paths.add(f.getPath());
		}
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	static void copy(String sample, File to) throws Exception {
		to.getParentFile().mkdirs();
		Files.copy(new File("stubs/backend/images", sample).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Taps the grid cell at this position, scrolled into view. */
	static void tapCell(GridView grid, int position) {
		grid.setSelection(position);
		idle();
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
	}

	/** Opens the compose screen's picture source popup and taps one of its items. */
	static void chooseSource(FdTbSendImgActivity send, int item) {
		GridView grid = (GridView) send.findViewById(R.id.imagepicker);
		tapCell(grid, grid.getCount() - 1);
		shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	/** Finishes the activity and hands its result back to the one that started it. */
	static void returnResult(Activity from, Activity to, Intent request) {
		if (!from.isFinishing()) {
			from.finish();
		}
		shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int icon(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pickerSelectsUpToLimitAndBrowserMarks() throws Exception {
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
		assertEquals(View.GONE, grid.getChildAt(40 - grid.getFirstVisiblePosition()).findViewById(R.id.check_icon).getVisibility());
		tapCell(grid, 0);
		assertEquals("确定(39)", text(picker, R.id.count));

		// the big-picture browser opens at the last tapped picture
		picker.findViewById(R.id.confirm).performClick();
		Intent browse = next(picker, ShowPhotoDetailActivity.class);
		ShowPhotoDetailActivity detail = start(ShowPhotoDetailActivity.class, browse);
		assertEquals("1 / 41", text(detail, R.id.includer_text));
		assertEquals(R.drawable.btn_check_buttonless_off, icon(detail, R.id.update_password_btn));
		detail.findViewById(R.id.update_password_btn).performClick();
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
		detail.findViewById(R.id.update_password_btn).performClick();
		assertEquals(R.drawable.btn_check_buttonless_off, icon(detail, R.id.update_password_btn));
		returnResult(detail, picker, browse);
		assertEquals("确定(39)", text(picker, R.id.count));

		// the selection comes back to the compose screen
		picker.findViewById(R.id.count).performClick();
		returnResult(picker, send, request);
		GridView chosen = (GridView) send.findViewById(R.id.imagepicker);
		assertEquals(40, chosen.getCount());
		// in the order marked: the one marked in the browser last
		assertEquals(Gallery.paths.get(2), chosen.getAdapter().getItem(0));
		assertEquals(Gallery.paths.get(0), chosen.getAdapter().getItem(38));
	}
}
