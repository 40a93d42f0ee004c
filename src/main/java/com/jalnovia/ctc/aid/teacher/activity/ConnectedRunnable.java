/*
 * Posted to the UI thread when the chat connection comes up; running it only writes a "network
 * connected" log line under the tag "main".
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.util.AppContextHolder;

final class ConnectedRunnable implements Runnable {
	final MainConnectionListener connectionListener;
	
	ConnectedRunnable(MainConnectionListener connectionListener){
		this.connectionListener = connectionListener;
	}
	
	@Override
	public final void run() {
		AppContextHolder.log("main", "网络已连接");
	}
}
