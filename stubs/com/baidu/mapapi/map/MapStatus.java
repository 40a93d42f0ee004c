// Stand-in for the Baidu map SDK's map status; the stand-in map view reads none of it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	public static final class Builder {

		/**
		 * The target is dropped in this stub.
		 */
		public Builder target(LatLng target) {
			return this;
		}

		public MapStatus build() {
			return new MapStatus();
		}
	}
}
