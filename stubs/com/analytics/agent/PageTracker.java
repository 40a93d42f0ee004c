// Stand-in for the analytics SDK's page tracker (its service can't be had here): every call is a no-op.
package com.analytics.agent;

import android.content.Context;

public final class PageTracker {

	private PageTracker() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(Context context) {
	}

	public static void onPageEnd(Context context) {
	}
}
