// Stand-in for the Baidu map SDK's "my location" layer settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public final LocationMode mode;
	public final boolean enableDirection;
	public final BitmapDescriptor marker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
		this.mode = mode;
		this.enableDirection = enableDirection;
		this.marker = marker;
	}
}
