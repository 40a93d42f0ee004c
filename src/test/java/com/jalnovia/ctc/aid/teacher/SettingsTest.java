/*
 * Checks the settings screen, opened from the main screen's side menu: cache clearing, the sound
 * switch and changing the password. The sound switch is checked in both the chat options and the
 * helper's model, and again through a fresh screen. change fills the three password fields, notes
 * the toast count, taps and waits for a new toast before returning its text, so each call reads
 * its own outcome. loginState asks the backend directly to see which password it now takes.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.jalnovia.ctc.aid.hx.HXSDKHelper;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.SettingActivity;
import com.jalnovia.ctc.aid.teacher.activity.SettingPasswordActivity;
import com.jalnovia.ctc.aid.teacher.remote.LoginRequest;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingsTest extends AppTestBase {

	static SettingActivity openSettings() {
		MainActivity main = main("teacher");
		MainScreenTest.tapMenu(main, "通用设置");
		return start(SettingActivity.class, next(main, SettingActivity.class));
	}

	@Test
	public void clearCacheDeletesCachedFilesAndSoundSwitchIsKept() throws Exception {
		// The storage is marked mounted and a file is put in the cache folder before the screen
		// opens, so the clear button has something to delete.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cached = new File(FilePathConfig.rootDir + FilePathConfig.cacheDir, "page.tmp");
		assertTrue(cached.createNewFile());
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.clear_cache).performClick();
		waitFor(() -> "清理完成".equals(toast()));
		assertFalse(cached.exists());

		settings.findViewById(R.id.sound_toggle).performClick();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.sound_off).getVisibility());
		// Switching the sound off reaches both the chat options and the helper's model.
		assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
		assertFalse(HXSDKHelper.getInstance().getModel().getSettingMsgSound());
		// shown so again
		SettingActivity again = start(SettingActivity.class);
		// A fresh settings screen reads the stored setting, so the sound-on mark stays hidden.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.sound_on).getVisibility());
		again.findViewById(R.id.sound_toggle).performClick();
		assertTrue(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
	}

	static String change(SettingPasswordActivity page, String old, String pwd, String confirm) {
		((EditText) page.findViewById(R.id.old_password)).setText(old);
		((EditText) page.findViewById(R.id.new_password)).setText(pwd);
		((EditText) page.findViewById(R.id.confirm_password)).setText(confirm);
		// Waiting for the count to rise rather than for a text also covers answers that arrive
		// after the server round trip, and a repeat of the last toast's text.
		int shown = ShadowToast.shownToastCount();
		page.findViewById(R.id.update_password_btn).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return toast();
	}

	static Object loginState(String user, String password) {
		return run(cb -> new LoginRequest().login(user, password, cb))[0];
	}

	@Test
	public void changePasswordChecksThenServerTakesTheNewOne() {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.update_password).performClick();
		SettingPasswordActivity page = start(SettingPasswordActivity.class,
				next(settings, SettingPasswordActivity.class));
		assertEquals("请输入旧密码", change(page, "", "", ""));
		assertEquals("请输入新密码", change(page, "123456", "", ""));
		assertEquals("请再次输入新密码", change(page, "123456", "abcdef", ""));
		// The old password is checked first: 12345 fails even though the new one is valid.
		assertEquals("旧密码不正确,请重新输入", change(page, "12345", "abcdef", "abcdef"));
		// abcd has 4 characters and is refused, so a new password needs at least 5.
		assertEquals("新密码长度应大于4位", change(page, "123456", "abcd", "abcd"));
		assertEquals("两次输入的新密码不相同,请重新输入", change(page, "123456", "abcdef", "abcdeg"));
		assertEquals("修改成功", change(page, "123456", "abcdef", "abcdef"));
		assertTrue(page.isFinishing());
		// the next automatic login and the old-password check use the stored one
		assertEquals("abcdef", App.getPwd());

		// The backend now answers -1 to the old password and 1 to the new one.
		assertEquals(-1, loginState("teacher", "123456"));
		assertEquals(1, loginState("teacher", "abcdef"));
	}

	@Test
	public void unreachableServerKeepsThePasswordAndUnmountedStorageTheCache() throws Exception {
		login("teacher", "123456");
		SettingPasswordActivity page = start(SettingPasswordActivity.class);
		// The server is stopped after the page opened, so the page passes every local check and
		// fails only at the request.
		server.stop();
		assertEquals("修改失败", change(page, "123456", "abcdef", "abcdef"));
		assertFalse(page.isFinishing());
		// After the failure the page stays open and the stored password is unchanged.
		assertEquals("123456", App.getPwd());

		File cached = new File(FilePathConfig.rootDir + FilePathConfig.cacheDir, "page.tmp");
		assertTrue(cached.createNewFile());
		start(SettingActivity.class).findViewById(R.id.clear_cache).performClick();
		waitFor(() -> "清理完成".equals(toast()));
		// Storage is not marked mounted in this test, so the clear reports done yet leaves the
		// file in place.
		assertTrue(cached.exists());
	}
}
