/*
 * Walks a teacher through splash, login and main screen. A login with no password and then one
 * with a wrong password are each refused with a toast and store no account. The right password
 * finishes the login screen and leads to the main screen. A fresh splash afterwards goes on to the
 * main screen by itself, using the stored account.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.jalnovia.ctc.aid.teacher.activity.LoginActivity;
import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	@Test
	public void failedLoginStaysRightOneReachesMainAndLaterStartLogsInByItself() {
		App.clearFirstTime(); // the guide was passed on an earlier start
		// The splash screen is started first, and the login screen is then built from the intent
		// the splash screen asked for.
		LoginActivity login = start(LoginActivity.class, next(start(SplashActivity.class), LoginActivity.class));
		EditText user = (EditText) login.findViewById(R.id.login_username);
		EditText password = (EditText) login.findViewById(R.id.login_password);
		user.setText("teacher");
		login.findViewById(R.id.login_btn).performClick();
		// With only the user name filled in, the first tap is refused with a toast.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		password.setText("654321");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("登陆服务器失败!", toast());
		// A refused login empties the password field and leaves the screen open.
		assertEquals("", password.getText().toString());
		assertFalse(login.isFinishing());
		assertEquals("nothing stored from a refused login", "", App.getAccId());

		password.setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(login::isFinishing);
		MainActivity main = start(MainActivity.class, next(login, MainActivity.class));
		assertFalse(main.isFinishing());
		// The chat id is stored after the main screen has started, hence the wait.
		waitFor(() -> "t101".equals(App.getHxId()));

		// a later start of the process: the stored account logs in by itself
		App.debugEnabled = false;
		SplashActivity splash = start(SplashActivity.class);
		waitFor(splash::isFinishing);
		assertFalse(start(MainActivity.class, next(splash, MainActivity.class)).isFinishing());
	}
}
