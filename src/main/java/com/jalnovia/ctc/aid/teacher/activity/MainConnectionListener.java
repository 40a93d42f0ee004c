/*
 * Receives chat connection changes and moves their handling to the activity's UI thread. A connect
 * posts ConnectedRunnable, and a disconnect posts DisconnectedRunnable with the error code.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.EMConnectionListener;

final class MainConnectionListener implements EMConnectionListener {
	final MainActivity activity;

	MainConnectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConnected() {
		activity.runOnUiThread(new ConnectedRunnable(this));
	}

	@Override
	public final void onDisconnected(final int error) {
		activity.runOnUiThread(new DisconnectedRunnable(this, error));
	}
}
