// Stand-in for the Baidu location SDK's position reminder listener (nothing registers one here).
package com.baidu.location;

public abstract class BDNotifyListener {
	public void onNotify(BDLocation location, float distance) {
	}
}
