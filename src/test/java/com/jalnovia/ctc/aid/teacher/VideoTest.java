package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.ImageGridActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.RecorderVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class VideoTest extends ChatTestBase {

	/** The phone's media store: its videos (path, duration in ms, size), and its scanner adding a file. */
	public static class MediaStoreProvider extends ContentProvider {
		final List<Object[]> videos = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			boolean one = uri.getLastPathSegment().matches("\\d+");
			for (int i = videos.size() - 1; i >= 0; i--) {
				if (!one || ContentUris.parseId(uri) == i) {
					cursor.addRow(videos.get(i));
				}
			}
			return cursor;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			videos.add(new Object[] { path, 4000, 2048 });
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videos.size() - 1));
			return out;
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

	/** The grid of the fragment's view (which the support library wraps in a frame). */
	static GridView cells(ImageGridActivity grid) {
		return (GridView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void videoGridListsRecordsAndSends() throws Exception {
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		media.videos.add(new Object[] { "/sdcard/DCIM/old.mp4", 65000, 3 * 1024 * 1024 });
		media.videos.add(new Object[] { "/sdcard/DCIM/party.mp4", 7000, 512 * 1024 });
		MainActivity main = signIn();
		receiveText("p201", null, "有视频吗");
		ChatActivity chat = ChatMediaTest.openChat(main);
		ListView list = (ListView) chat.findViewById(R.id.list);

		tapBar(chat, 1);
		Intent request = next(chat, ImageGridActivity.class);
		ImageGridActivity grid = start(ImageGridActivity.class, request);
		GridView cells = cells(grid);
		assertEquals(3, cells.getCount());
		assertEquals("00:07", ((TextView) cells.getChildAt(1).findViewById(R.id.tv_duration)).getText().toString());
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		answer(chat, request, grid);
		assertEquals(chat.getString(R.string.video) + "7\"", text(list, 1, R.id.chat_content));

		tapBar(chat, 1);
		request = next(chat, ImageGridActivity.class);
		grid = start(ImageGridActivity.class, request);
		cells = cells(grid);
		assertEquals(grid.getString(R.string.Take_pictures), ((TextView) cells.getChildAt(0).findViewById(R.id.tv_size)).getText().toString());
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		Intent record = next(grid, RecorderVideoActivity.class);
		RecorderVideoActivity recorder = start(RecorderVideoActivity.class, record);
		SurfaceView surface = (SurfaceView) recorder.findViewById(R.id.surface_view);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		recorder.findViewById(R.id.record_button).performClick();
		recorder.findViewById(R.id.record_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(recorder::isFinishing);
		answer(grid, record, recorder);
		answer(chat, request, grid);
		assertEquals(chat.getString(R.string.video) + "4\"", text(list, 2, R.id.chat_content));
	}
}
