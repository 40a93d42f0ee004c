// Stand-in for the Baidu map SDK's map view (a map renderer): a plain view that holds the
// BaiduMap which records the map calls, and records its own life cycle calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();
	public boolean resumed, destroyed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		destroyed = true;
	}
}
