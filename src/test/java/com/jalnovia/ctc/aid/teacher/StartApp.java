/*
 * Walks the launcher chain: each pass starts the current activity, saves its window as a PNG and
 * then polls for the next started activity for up to 10 seconds, idling the looper between checks.
 * The class named by that intent becomes the next pass's type, and a timeout ends the walk. NATIVE
 * graphics mode makes draw produce real pixels.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): does the host's part only. Starts the manifest's launcher activity under
 * App against the backend replacement, then each activity that the app starts in turn, printing
 * every screen reached and saving a PNG of it under target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Class<? extends Activity> type = SplashActivity.class;
		for (int n = 1; type != null; n++) {
			Activity a = start(type, intent);
			File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
			save(a.getWindow().getDecorView(), png);
			System.out.println("screen " + n + ": " + type.getName() + " -> " + png);
			// Clearing the intent starts the polling; only the first start gets the launcher
			// intent, and every later one gets the intent the previous screen sent.
			intent = null;
			long end = System.currentTimeMillis() + 10000;
			while (intent == null && System.currentTimeMillis() < end) {
				idle();
				intent = shadowOf(a).getNextStartedActivity();
				Thread.sleep(50);
			}
			type = intent == null ? null
					: Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		}
	}

	private static void save(View root, File png) throws Exception {
		// A window that was never laid out has zero width, and Bitmap.createBitmap refuses a zero
		// size, so the view is measured and laid out at 480 by 800 first.
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
