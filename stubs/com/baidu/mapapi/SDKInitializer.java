// Stand-in for the Baidu map SDK's initializer; the stand-in map needs no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Does nothing here, unlike the SDK's required set-up before a map view.
	 */
	public static void initialize(Context context) {
	}
}
