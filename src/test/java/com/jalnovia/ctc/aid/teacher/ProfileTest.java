/*
 * Covers the profile screen for the user's own account and for a contact. onServer asks the
 * backend through the app's UserInfoRequest, and pickAvatar answers the two activities the avatar
 * tap starts, gallery then cropper, in that order. Tests reach PersonalActivity from the main
 * screen with next and start. They also pass its result back to the main screen by hand, which is
 * how the side menu learns of a new portrait.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.jalnovia.ctc.aid.teacher.activity.ChatActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.PersonalActivity;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.remote.UserInfoRequest;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class ProfileTest extends AppTestBase {

	/** The user's profile as the server holds it now, through the app's own request. */
	static User onServer(String accId, String type) {
		// run hands back the callback's values; slot 1 holds the info object, cast here to User,
		// while slot 0 holds the state that SettingsTest reads.
		return (User) run(cb -> new UserInfoRequest().fetchUserInfo(accId, type, cb))[1];
	}

	/** Taps the avatar, then answers as the phone's gallery and cropper do (the cropper with or without a picture). */
	static ShadowActivity pickAvatar(PersonalActivity own, boolean cropped) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowActivity shadow = shadowOf(own);
		own.findViewById(R.id.avatar).performClick();
		// The first activity started by the tap is answered with a content Uri from the media
		// store.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/1")));
		// The second one is answered with a 320 by 320 bitmap under "data", or with null, which
		// gives the user_portrait_error toast in failedUploadKeepsTheAvatar.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", cropped ? Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888) : null));
		return shadow;
	}

	@Test
	public void ownProfileChangesAvatarThenLogsOut() {
		MainActivity main = main("teacher");
		ResideMenuItem header = find(main.getWindow().getDecorView(), ResideMenuItem.class);
		// A drawable not loaded from a resource reports -1, so this waits until the side menu
		// header shows a loaded portrait instead of its resource placeholder.
		waitFor(() -> shadowOf(header.getPortraitView().getDrawable()).getCreatedFromResId() == -1);
		header.performClick();
		Intent toProfile = next(main, PersonalActivity.class);
		PersonalActivity own = start(PersonalActivity.class, toProfile);
		assertEquals("王老师", text(own, R.id.nameValue));
		assertEquals("13800000101", text(own, R.id.phoneValue));
		assertEquals("wang@example.com", text(own, R.id.emailValue));
		assertEquals("大一班", text(own, R.id.class_value));

		assertEquals(View.VISIBLE, own.findViewById(R.id.quit).getVisibility());
		// For the user's own profile the log-out button shows and the bottom bar with the message
		// and call buttons is hidden.
		assertEquals(View.INVISIBLE, own.findViewById(R.id.buttom_layout).getVisibility());
		// the page scrolls up to the whole log-out button
		View quit = own.findViewById(R.id.quit);
		pull(own.findViewById(android.R.id.content), -400);
		int[] at = new int[2];
		quit.getLocationInWindow(at);
		// After the pull, the button's bottom edge lies inside the window's height.
		assertTrue(at[1] + quit.getHeight() <= own.getWindow().getDecorView().getHeight());

		// a picture picked from the phone, cropped by the phone's cropper, is uploaded
		ShadowActivity shadow = pickAvatar(own, true);
		// The stored portrait name changes from its starting value only once the upload succeeded;
		// the server's record must then carry the same name.
		waitFor(() -> !"avatar.png".equals(App.getPortraitName()));
		assertEquals(App.getPortraitName(), onServer("101", "3").getPortraitName());

		// back on the main screen the side menu shows it
		Drawable before = header.getPortraitView().getDrawable();
		own.findViewById(R.id.back).performClick();
		// The profile's result code and intent are replayed into the main screen under the intent
		// that started the profile.
		shadowOf(main).receiveResult(toProfile, shadow.getResultCode(), shadow.getResultIntent());
		// The header must get a different drawable instance from the one saved just before.
		waitFor(() -> header.getPortraitView().getDrawable() != before);

		PersonalActivity again = start(PersonalActivity.class, toProfile);
		try {
			again.findViewById(R.id.quit).performClick();
			fail("the process goes on");
		} catch (SecurityException exit) {
			// System.exit
		}
		// Logging out clears the stored password to an empty string and the chat id to null before
		// the process exit.
		assertEquals("", App.getPwd());
		assertNull(App.getHxId());
	}

	@Test
	public void anotherProfileFromServerSendsMessageAndCalls() {
		MainActivity main = main("teacher");
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// The contacts list is reached through the second tab and its group button.
		main.findViewById(R.id.group_btn).performClick();
		ListView contacts = (ListView) main.findViewById(R.id.list);
		for (int i = 0; i < contacts.getCount(); i++) {
			if ("小明妈妈".equals(((Contacts) contacts.getItemAtPosition(i)).getName())) {
				// Every matching row is clicked, with no view passed.
				contacts.performItemClick(null, i, i);
			}
		}
		PersonalActivity other = start(PersonalActivity.class, next(main, PersonalActivity.class));
		// The contact's details come from the server, so the name is polled rather than read at
		// once.
		waitFor(() -> "小明妈妈".equals(text(other, R.id.nameValue)));
		assertEquals("13900000201", text(other, R.id.phoneValue));
		assertEquals("ming@example.com", text(other, R.id.emailValue));
		// A contact's profile is the mirror of the user's own: no log-out button, and the message
		// and call bar shown.
		assertEquals(View.GONE, other.findViewById(R.id.quit).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.buttom_layout).getVisibility());

		other.findViewById(R.id.send_message).performClick();
		assertEquals("p201", next(other, ChatActivity.class).getStringExtra("userId"));
		other.findViewById(R.id.phone).performClick();
		Intent call = shadowOf(other).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes straight to the contact's phone number as a tel: Uri with ACTION_CALL.
		assertEquals("tel:13900000201", call.getDataString());
	}

	@Test
	public void failedUploadKeepsTheAvatar() {
		MainActivity main = main("teacher");
		find(main.getWindow().getDecorView(), ResideMenuItem.class).performClick();
		PersonalActivity own = start(PersonalActivity.class, next(main, PersonalActivity.class));
		// a cropper that gives back no picture
		pickAvatar(own, false);
		// With no cropped picture nothing is uploaded, and the error toast shows at once.
		assertEquals(own.getString(R.string.user_portrait_error), toast());
		server.stop();
		pickAvatar(own, true);
		waitFor(() -> own.getString(R.string.upload_portrait_failed).equals(toast()));
		// With the server stopped the upload fails, and the stored portrait name keeps its
		// starting value.
		assertEquals("avatar.png", App.getPortraitName());
		own.finish();
		// 0 is Activity.RESULT_CANCELED, so the main screen is not told of any change.
		assertEquals(0, shadowOf(own).getResultCode());
	}
}
