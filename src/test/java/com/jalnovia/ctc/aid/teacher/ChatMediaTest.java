/*
 * Drives the chat screen's attachment and location flows end to end. Each test signs in, has
 * another account send messages, opens the chat and taps a row. The tap opens the matching viewer
 * screen, and the test checks what that screen downloaded, showed or reported. The list positions
 * used by the taps follow the order in which messages were received, so each test's `receive`
 * calls and `tap` positions must stay in step. The location test sets a system property for the
 * map screen and clears it in a `finally` block so later tests do not see it.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jalnovia.ctc.aid.teacher.activity.BaiduMapActivity;
import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.GroupersActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowBigImage;
import com.jalnovia.ctc.aid.teacher.activity.ShowNormalFileActivity;
import com.jalnovia.ctc.aid.teacher.activity.ShowVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class ChatMediaTest extends ChatTestBase {

	/**
	 * Path prefix that every message body here uses as its remote URL, with the file name
	 * appended; names the server lacks (`gone.pdf`, `gone.png`, `gone.mp4`) produce the failure
	 * cases.
	 */
	static final String SERVED = "/Kindergarten/app/getImage?name=";

	/**
	 * The app-private path, under a `chat` folder of the files directory, where an attachment is
	 * stored; tests read it to compare downloaded bytes or to check that a failed download left no
	 * file.
	 */
	static String local(String name) {
		return new File(App.getInstance().getFilesDir(), "chat/" + name).getPath();
	}

	/** Taps the chat's message at position, which opens the given screen. */
	static Intent tap(ChatActivity chat, int position, Class<?> screen) {
		ListView list = (ListView) chat.findViewById(R.id.list);
		// The position is passed as both the row position and the id, and used directly as the
		// child index, which matches only while the list's first row is in view.
		list.performItemClick(list.getChildAt(position), position, position);
		return next(chat, screen);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws screens
	public void imageFileAndVideoMessagesDownloadAndShow() throws Exception {
		MainActivity main = signIn();
		// These three messages arrive in this order, so they occupy rows 0, 1 and 2, which the
		// three `tap` calls below rely on.
		receive("p201", null, EMMessage.Type.IMAGE, new ImageMessageBody("photo1.png", SERVED + "photo1.png", local("photo1.png")));
		receive("p201", null, EMMessage.Type.FILE, new FileMessageBody("photo2.png", SERVED + "photo2.png", local("photo2.png")));
		receive("p201", null, EMMessage.Type.VIDEO, new VideoMessageBody("clip.mp4", SERVED + "photo2.png", local("clip.mp4"), 3));
		ChatActivity chat = openChat(main);
		// The server's copy of the picture, compared byte for byte with the file the viewer saves
		// locally.
		byte[] photo1 = Files.readAllBytes(new File("stubs/backend/images/photo1.png").toPath());

		ShowBigImage big = start(ShowBigImage.class, tap(chat, 0, ShowBigImage.class));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		ImageView image = (ImageView) big.findViewById(R.id.image);
		// The progress dialog must have closed before its last message is checked; it should end
		// at the size label followed by `100%`.
		waitFor(() -> !dialog.isShowing());
		assertEquals(big.getString(R.string.chat_image_size) + "100%", shadowOf(dialog).getMessage().toString());
		assertArrayEquals(photo1, Files.readAllBytes(new File(local("photo1.png")).toPath()));
		// 160 is the width of the served picture, the same width `CircleTest.width` expects for
		// one of its pictures, so the shown bitmap is the downloaded one.
		assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// Tapping the full-size image closes the viewer.
		image.performClick();
		assertTrue(big.isFinishing());

		ShowNormalFileActivity file = start(ShowNormalFileActivity.class, tap(chat, 1, ShowNormalFileActivity.class));
		// The file screen finishes by itself once the download completes, with its bar at 100, and
		// hands the file on through an `ACTION_VIEW` intent carrying the local file URI and a PNG
		// type.
		waitFor(file::isFinishing);
		assertEquals(100, ((ProgressBar) file.findViewById(R.id.progressBar)).getProgress());
		Intent view = shadowOf(file).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(new File(local("photo2.png"))), view.getData());
		assertEquals("image/png", view.getType());

		ShowVideoActivity video = start(ShowVideoActivity.class, tap(chat, 2, ShowVideoActivity.class));
		VideoView player = (VideoView) video.findViewById(R.id.video_view);
		// The player's path is set only after the download, so this waits for it, then checks it
		// points at the local copy, is playing, and the loading layout is gone.
		waitFor(() -> shadowOf(player).getVideoPath() != null);
		assertEquals(local("clip.mp4"), shadowOf(player).getVideoPath());
		assertTrue(player.isPlaying());
		assertEquals(View.GONE, video.findViewById(R.id.loading_layout).getVisibility());
		assertTrue(new File(local("clip.mp4")).exists());
	}

	@Test
	public void failedDownloadSaysSo() throws Exception {
		MainActivity main = signIn();
		receive("p201", null, EMMessage.Type.FILE, new FileMessageBody("gone.pdf", SERVED + "gone.pdf", local("gone.pdf")));
		ChatActivity chat = openChat(main);
		// the message menu has no buttons for a file
		((ListView) chat.findViewById(R.id.list)).getChildAt(0).performLongClick();
		// A long press on a file message starts no menu screen at all.
		assertNull(shadowOf(chat).getNextStartedActivity());
		ShowNormalFileActivity file = start(ShowNormalFileActivity.class, tap(chat, 0, ShowNormalFileActivity.class));
		waitFor(file::isFinishing);
		// A failed download finishes the screen with a toast that begins with the failure text.
		assertTrue(toast().startsWith(file.getString(R.string.Failed_to_download_file)));
		// A failed download leaves no partial file behind at the local path.
		assertFalse(new File(local("gone.pdf")).exists());
	}

	@Test
	public void downloadBranchesAndFailures() throws Exception {
		MainActivity main = signIn();
		receive("p201", null, EMMessage.Type.IMAGE, new ImageMessageBody("photo1.png", SERVED + "photo1.png", local("photo1.png")));
		receive("p201", null, EMMessage.Type.IMAGE, new ImageMessageBody("gone.png", SERVED + "gone.png", local("gone.png")));
		receive("p201", null, EMMessage.Type.VIDEO, new VideoMessageBody("gone.mp4", SERVED + "gone.mp4", local("gone.mp4"), 3));
		ChatActivity chat = openChat(main);
		start(ShowBigImage.class, tap(chat, 0, ShowBigImage.class));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// once downloaded, the image shows without a download
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Opening the same message again must show the picture at once; an unchanged count of
		// shown dialogs proves no download dialog appeared.
		ShowBigImage again = start(ShowBigImage.class, tap(chat, 0, ShowBigImage.class));
		assertEquals(160, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

		ShowBigImage failed = start(ShowBigImage.class, tap(chat, 1, ShowBigImage.class));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		ImageView image = (ImageView) failed.findViewById(R.id.image);
		// When the image download fails, the viewer falls back to the `default_image` resource and
		// writes no file.
		assertEquals(R.drawable.default_image, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertFalse(new File(local("gone.png")).exists());

		ShowVideoActivity video = start(ShowVideoActivity.class, tap(chat, 2, ShowVideoActivity.class));
		waitFor(video::isFinishing);
		// A failed video download closes the video screen with the same failure toast that the
		// file screen uses.
		assertTrue(toast().startsWith(video.getString(R.string.Failed_to_download_file)));

		// a group that the server no longer has
		start(GroupersActivity.class, new Intent().putExtra("groupId", "409"));
		// Waits for the members screen to report by toast that loading the members failed.
		waitFor(() -> "获取群成员失败".equals(toast()));
	}

	@Test
	public void locationIsPickedSentAndShown() throws Exception {
		MainActivity main = signIn();
		receiveText("p201", null, "在哪里集合？");
		ChatActivity chat = openChat(main);
		// The property supplies the map screen's fix as latitude, longitude and place name; the
		// values asserted at the end come from here.
		System.setProperty("baidu.location", "31.2304,121.4737,人民广场");
		try {
			tapBar(chat, 0);
			Intent request = next(chat, BaiduMapActivity.class);
			ActivityController<BaiduMapActivity> picker = Robolectric.buildActivity(BaiduMapActivity.class, request).setup();
			// back from the background, sent before a new fix: nothing to send yet
			picker.pause().resume();
			BaiduMapActivity pick = picker.get();
			pick.findViewById(R.id.send_button).performClick();
			// Sending before the new fix arrives is refused, so the picker stays open.
			assertFalse(pick.isFinishing());
			// After the fix is delivered, the second send finishes the picker and its result goes
			// back to the chat.
			idle();
			pick.findViewById(R.id.send_button).performClick();
			returnResult(pick, chat, request);
		} finally {
			System.clearProperty("baidu.location");
		}
		ListView list = (ListView) chat.findViewById(R.id.list);
		// The sent location is row 1, after the received question, and reads as the location
		// prefix followed by the place name.
		assertEquals(chat.getString(R.string.location_prefix) + "人民广场", text(list, 1, R.id.chat_content));

		BaiduMapActivity map = start(BaiduMapActivity.class, tap(chat, 1, BaiduMapActivity.class));
		// Opened from a sent message, the map only displays the location: it hides the send button
		// and places its first overlay at the sent coordinates.
		assertEquals(View.GONE, map.findViewById(R.id.send_button).getVisibility());
		LatLng place = ((MapView) map.findViewById(R.id.bmapView)).getMap().overlays.get(0).position;
		assertEquals(31.2304, place.latitude, 1e-9);
		assertEquals(121.4737, place.longitude, 1e-9);
	}
}
