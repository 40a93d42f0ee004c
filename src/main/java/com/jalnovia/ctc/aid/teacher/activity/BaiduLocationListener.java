/*
 * Location fix handler created by BaiduMapActivity for the map SDK's locator.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 接收定位结果：关闭定位对话框，保存位置供 sendLocation 使用，并把地图移到该位置。
 */
public final class BaiduLocationListener implements BDLocationListener {
	final BaiduMapActivity activity;

	BaiduLocationListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			// A null fix is ignored and leaves any progress dialog showing.
			return;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Static, so the latest fix is shared by every BaiduMapActivity instance.
		BaiduMapActivity.lastLocation = location;
		// Centres the map on the fix at zoom level 17.
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(location.getLatitude(), location.getLongitude()), 17.0f));
	}
}
