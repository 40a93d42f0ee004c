// Stand-in for the Baidu location SDK's client options; only the scan span changes what the
// stand-in client does.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	/**
	 * Ignored in this stub, while the SDK applies these settings to positioning.
	 */
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	/** Milliseconds between fixes; below 1000 there is one fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
