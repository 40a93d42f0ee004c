/*
 * A JUnit base class that runs every test under Robolectric against a fresh test backend whose URL
 * goes into a system property. It resets the app's statics between tests and offers helpers to
 * drive the app. The helpers start activities the way a device would, follow started intents, hand
 * results back, and idle the main looper until background requests finish. They also replay drags
 * as touch events and stand in a content provider for the phone's media store.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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
				// Scans the caller's stack; any frame from an app class in this package whose name
				// lacks "Test" vetoes the exit. Exits requested only by the runner or by test
				// classes still go through.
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
		// Port 0 leaves the choice of port to BackendServer; getUrl reports the one in use.
		server = BackendServer.start(0);
		System.setProperty("backend.url", server.getUrl());
		// a static: a fresh process starts logged out, whatever the last test did
		App.debugEnabled = false;
	}

	@After
	public void stopBackend() {
		server.stop();
		// Cleared so that no test sees a URL of a server already stopped.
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
		// 15-second deadline. Each round runs due main-looper work before checking, then sleeps
		// 20ms.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The message is "timed out" when the deadline passes with the condition still false.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs one of the app's requests (or tasks) and waits for its callback: {state, result}. */
	protected static Object[] run(Consumer<ResultCallback> request) {
		// r[0] holds the state and r[1] the result.
		final Object[] r = new Object[2];
		request.accept(new ResultCallback() {
			@Override
			protected void onResult(int state, Object info) {
				// The result is stored before the state because waitFor only watches r[0]; once
				// the state is seen, the result is already there.
				r[1] = info;
				r[0] = state;
			}
		});
		waitFor(() -> r[0] != null);
		return r;
	}

	/** Logs in through the app's own LoginRequest, as the login page does. */
	protected static void login(String user, String password) {
		// State 1 is taken as a successful login.
		assertEquals(1, run(cb -> new LoginRequest().login(user, password, cb))[0]);
	}

	/** Logs in, opens the main screen and waits for this user's details. */
	protected static MainActivity main(String user) {
		// as in the new process that follows a log-out
		App.getInstance().setUser(null);
		DatabaseHelper.closeDatabase();
		login(user, "123456");
		MainActivity main = start(MainActivity.class);
		waitFor(() -> App.getInstance().getUserInfo() != null);
		return main;
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(App.getInstance(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass makes the intent target this type whatever component it carried.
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
		// Takes the next intent recorded as started from this activity; the test fails if there is
		// none or if it names another class.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertTrue(i.getComponent().getClassName(), i.getComponent().getClassName().equals(type.getName()));
		return i;
	}

	/** Finishes from and hands its result back to the activity that started it with request. */
	protected static void returnResult(Activity from, Activity to, Intent request) {
		if (!from.isFinishing()) {
			from.finish();
		}
		// Replays the finished activity's result code and data into the starter as the answer to
		// request, then idles so the handler's work runs.
		shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		idle();
	}

	/** Drags from (x, y) of the view by (dx, dy) and lets go. */
	protected static void drag(View v, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// Events go out at 0%, 30%, 100% and 100% of the offset, 50ms apart. E.g. drag(v, 20,
			// 300, 0, 400) sends DOWN at y 300, MOVE at 420, MOVE at 700 and UP at 700. The first
			// move can cross a slop and let a parent claim the gesture; the second then carries
			// the full distance.
			float f = i == 0 ? 0 : i == 1 ? 0.3f : 1;
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x + f * dx, y + f * dy, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	/** Drags down (dy > 0) or up on the view, from its middle near the left edge, and lets go. */
	protected static void pull(View v, float dy) {
		// x 20 keeps the drag near the left edge; y starts at half the view's height.
		drag(v, 20, v.getHeight() / 2f, 0, dy);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The drawable resource that the image view with this id shows. */
	protected static int icon(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The first view of the given type in the tree, depth first, or null. */
	protected static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// Children are searched in index order, so the first match found depth-first wins.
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

	/** Puts the files {path, duration in ms, size} in the phone's media store (ids 1..n). */
	static void media(Object[]... files) {
		// Replaces the provider's static list, so files from an earlier call do not remain.
		Media.files.clear();
		Media.files.addAll(Arrays.asList(files));
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	/** The phone's media store: its files, newest first when an order is asked for; its scanner adds one. */
	public static class Media extends ContentProvider {
		static final List<Object[]> files = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// A selection is read as one id in args[0]. With no selection, a numeric last URI
			// segment picks one id; otherwise every file is returned.
			String one = selection != null ? args[0] : uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
			MatrixCursor c = new MatrixCursor(columns);
			for (int i = 0; i < files.size(); i++) {
				// Ids are 1-based insertion positions. Any non-null order reverses the walk: with
				// files A and B, rows come out as id 2 (B), then id 1 (A).
				int k = order == null ? i : files.size() - 1 - i;
				String id = String.valueOf(k + 1);
				if (one == null || one.equals(id)) {
					Object[] row = new Object[columns.length];
					for (int j = 0; j < columns.length; j++) {
						int at = Arrays.asList(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION,
								MediaStore.MediaColumns.SIZE).indexOf(columns[j]);
						// DATA, DURATION and SIZE come from the file's array; any other requested
						// column, such as an id column, gets the id string.
						row[j] = at < 0 ? id : files.get(k)[at];
					}
					c.addRow(row);
				}
			}
			return c;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// Each call appends a file of 4000ms and 2048 bytes and returns a video content URI
			// ending in its new id, e.g. /3 for the third file.
			files.add(new Object[] { path, 4000, 2048 });
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + files.size()));
			return out;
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
}
