// Stand-in for the Baidu map SDK's map view options; the stand-in map view reads none of them.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

	/**
	 * Ignores the status here.
	 */
	public BaiduMapOptions mapStatus(MapStatus status) {
		return this;
	}
}
