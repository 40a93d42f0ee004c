// Stand-in for the Baidu map SDK's map view (a map renderer): a plain view that holds the
// BaiduMap which records the map calls; its life cycle calls do nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Options are ignored here, while the SDK view starts from their map status.
	 */
	public MapView(Context context, BaiduMapOptions options) {
		super(context);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
