// Stand-in for the Baidu location SDK's location fix: latitude, longitude and address.
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;
	private final String address;

	public BDLocation(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return address;
	}
}
