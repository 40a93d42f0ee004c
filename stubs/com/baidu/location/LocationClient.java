// Stand-in for the Baidu location SDK's client (a location device). After start() it delivers, on
// the main thread, a fix taken from the system property "baidu.location"
// ("latitude,longitude,address"; default below), again every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient implements Runnable {
	private static final String DEFAULT_FIX = "39.9087,116.3975,北京市东城区东长安街";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(this);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// Unlike the SDK, which takes fixes from the device's positioning, this stub reads every
		// fix from the system property and ignores the GPS and coordinate options.
		String[] fix = System.getProperty("baidu.location", DEFAULT_FIX).split(",", 3);
		if (listener != null) {
			listener.onReceiveLocation(new BDLocation(Double.parseDouble(fix[0].trim()),
					Double.parseDouble(fix[1].trim()), fix.length > 2 ? fix[2] : ""));
		}
		if (started && option.scanSpan >= 1000) {
			handler.postDelayed(this, option.scanSpan);
		}
	}
}
