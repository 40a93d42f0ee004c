// Stand-in for the Baidu map SDK's marker: records where the app places it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
	public LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	/**
	 * Icon, z-index and the draggable flag are dropped in this stub.
	 */
	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}
}
