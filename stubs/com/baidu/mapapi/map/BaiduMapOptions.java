// Stand-in for the Baidu map SDK's map view options (the starting map status).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	MapStatus status;

	public BaiduMapOptions mapStatus(MapStatus status) {
		this.status = status;
		return this;
	}
}
