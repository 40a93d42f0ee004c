/*
 * Logs why the chat connection dropped. The message depends on the error code given at
 * construction and, for most codes, on whether the device has a network.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.util.AppContextHolder;
import com.easemob.util.NetUtils;

final class DisconnectedRunnable implements Runnable {
	final MainConnectionListener connectionListener;
	private final int errorCode;
	
	DisconnectedRunnable(MainConnectionListener connectionListener, int errorCode){
		this.connectionListener = connectionListener;
		this.errorCode = errorCode;
	}
	
	@Override
	public final void run() {
		// -1023 is logged as an account removal and -1014 as a login on another device. Any other
		// code is logged as a chat server disconnect when a network exists, otherwise as a network
		// disconnect.
		if (errorCode == -1023) {
			// 显示帐号已经被移除
			AppContextHolder.log("main", "帐号已经被移除");
		} else if (errorCode == -1014) {
			// 显示帐号在其他设备登陆
			AppContextHolder.log("main", "帐号在其他设备登陆");
		} else {
			if (NetUtils.hasNetwork(connectionListener.activity)) //连接不到聊天服务器
				AppContextHolder.log("main", "聊天服务器断开");
			else //当前网络不可用
				AppContextHolder.log("main", "网络断开");
		}
	}
}
