/*
 * Sends a video from a chat: media seeds two videos, signIn and a received text give a chat to
 * open, and the chat bar's item 1 opens the video grid. Cell 0 of the grid is the recording tile,
 * so two videos make three cells. One pass picks a listed video, the other records one through
 * RecorderVideoActivity. Results go back by hand in reverse order of the starts, recorder to grid
 * to chat, and each new chat row shows its length in seconds.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;


public class VideoTest extends ChatTestBase {

	/** The grid of the fragment's view (which the support library wraps in a frame). */
	static GridView cells(ImageGridActivity grid) {
		// Goes from the content frame to the wrapper and then to its first child, the grid.
		return (GridView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void videoGridListsRecordsAndSends() throws Exception {
		// Each entry is a path, a duration and a size in bytes; 7000 is shown as 00:07 and, once
		// sent, as 7 seconds.
		media(new Object[] { "/sdcard/DCIM/old.mp4", 65000, 3 * 1024 * 1024 }, new Object[] { "/sdcard/DCIM/party.mp4", 7000, 512 * 1024 });
		MainActivity main = signIn();
		receiveText("p201", null, "有视频吗");
		ChatActivity chat = openChat(main);
		ListView list = (ListView) chat.findViewById(R.id.list);

		tapBar(chat, 1);
		Intent request = next(chat, ImageGridActivity.class);
		ImageGridActivity grid = start(ImageGridActivity.class, request);
		GridView cells = cells(grid);
		assertEquals(3, cells.getCount());
		assertEquals("00:07", ((TextView) cells.getChildAt(1).findViewById(R.id.tv_duration)).getText().toString());
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		returnResult(grid, chat, request);
		// Row 0 holds the received text, so the sent video is row 1.
		assertEquals(chat.getString(R.string.video) + "7\"", text(list, 1, R.id.chat_content));

		tapBar(chat, 1);
		request = next(chat, ImageGridActivity.class);
		grid = start(ImageGridActivity.class, request);
		cells = cells(grid);
		// The first cell shows the Take_pictures label instead of a size, and tapping it starts
		// the recorder.
		assertEquals(grid.getString(R.string.Take_pictures), ((TextView) cells.getChildAt(0).findViewById(R.id.tv_size)).getText().toString());
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		Intent record = next(grid, RecorderVideoActivity.class);
		RecorderVideoActivity recorder = start(RecorderVideoActivity.class, record);
		SurfaceView surface = (SurfaceView) recorder.findViewById(R.id.surface_view);
		// The fake surface never calls its callbacks, so they are called here with the holder
		// before recording starts.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		// The first tap starts recording and the second stops it; the dialog's positive button
		// then confirms.
		recorder.findViewById(R.id.record_button).performClick();
		recorder.findViewById(R.id.record_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(recorder::isFinishing);
		returnResult(recorder, grid, record);
		returnResult(grid, chat, request);
		// The recorded video lands in row 2, under the one sent before.
		assertEquals(chat.getString(R.string.video) + "4\"", text(list, 2, R.id.chat_content));
	}
}
