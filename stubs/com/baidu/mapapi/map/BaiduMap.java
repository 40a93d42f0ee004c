// Stand-in for the Baidu map SDK's map controller: records the centre, zoom and markers that the
// app sets.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public LatLng target;
	public float zoom;
	public final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();

	/**
	 * Only records the centre and zoom here, while the SDK's map redraws.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		zoom = update.zoom;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/**
	 * The location layer setting is dropped in this stub.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}
}
