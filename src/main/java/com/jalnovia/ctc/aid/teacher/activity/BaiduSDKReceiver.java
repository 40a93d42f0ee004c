/*
 * Turns the map SDK's key-check and network-error broadcasts into short toasts, with messages read
 * from the owning BaiduMapActivity's resources and shown against the static
 * BaiduMapActivity.instance.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * 监听 SDK key 验证以及网络异常广播
 */
public class BaiduSDKReceiver extends BroadcastReceiver {
    final BaiduMapActivity activity;

    public BaiduSDKReceiver(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Read before the branch, so it is fetched even for the permission case.
        String errorNetworkText = activity.getResources().getString(R.string.network_error);
        // Any other action falls through both branches and shows nothing.
        if (action.equals("permission check error")) {
            String errorPermissionText = activity.getResources().getString(R.string.permission_check_error);
            Toast.makeText(BaiduMapActivity.instance, errorPermissionText,
                    Toast.LENGTH_SHORT).show();
        } else if (action.equals("network error")) {
            Toast.makeText(BaiduMapActivity.instance, errorNetworkText,
                    Toast.LENGTH_SHORT).show();
        }

    }
}
