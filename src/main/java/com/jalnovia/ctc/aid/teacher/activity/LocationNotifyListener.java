/*
 * Listener for location notifications from the location SDK; onNotify is empty, so notifications
 * are ignored.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public final class LocationNotifyListener extends BDNotifyListener {

    /**
     * 位置提醒回调函数
     * 
     * @param loc
     *            位置的描述
     */
    @Override
    public void onNotify(BDLocation loc, float radius) {
    }
}
