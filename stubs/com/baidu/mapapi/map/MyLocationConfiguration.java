// Stand-in for the Baidu map SDK's "my location" layer settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	/**
	 * All arguments are dropped here.
	 */
	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
	}
}
