package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.ctc.aid.teacher.dao.DatabaseHelper;
import com.jalnovia.ctc.aid.teacher.remote.LoginRequest;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend replacement on a free port for each test and points the app at it; keeps
 * System.exit (Back on the splash, log-out, the crash handler) from ending the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().startsWith("com.jalnovia.ctc.aid.teacher.")
							&& !e.getClassName().contains("Test")) {
						throw new SecurityException("exit " + status);
					}
				}
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
	}

	protected BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = BackendServer.start(0);
		System.setProperty("backend.url", server.getUrl());
		// a static: a fresh process starts logged out, whatever the last test did
		App.debugEnabled = false;
	}

	@After
	public void stopBackend() {
		server.stop();
		System.clearProperty("backend.url");
	}

	/** The app's database helper is a static: each test's app opens its own database, as a new process does. */
	@Before
	public void closeDatabase() {
		DatabaseHelper.closeDatabase();
	}

	/** Runs what is due on the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (requests run on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Logs in through the app's own LoginRequest, as the login page does. */
	protected static void login(String user, String password) {
		final Object[] result = new Object[1];
		new LoginRequest().login(user, password, new ResultCallback() {
			@Override
			protected void onResult(int state, Object info) {
				result[0] = state;
			}
		});
		waitFor(() -> result[0] != null);
		assertTrue(Integer.valueOf(1).equals(result[0]));
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(App.getInstance(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(App.getInstance(), type));
		T a = c.create().get();
		// as on a device, an activity that finishes in onCreate is not started nor resumed
		if (!a.isFinishing()) {
			c.start().postCreate(null).resume().visible();
		}
		idle();
		return a;
	}

	/** The activity that the given one started last, which must be of the given type. */
	protected static Intent next(Activity from, Class<?> type) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertTrue(i.getComponent().getClassName(), i.getComponent().getClassName().equals(type.getName()));
		return i;
	}

	/** The first view of the given type in the tree, depth first, or null. */
	protected static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
