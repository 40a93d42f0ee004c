// Stand-in for the chat SDK's app helpers: whether the app is in the foreground.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

public class EasyUtils {
	/** 应用有 Activity 处于前台（由 EMChat.init 开始记录） */
	public static boolean isAppRunningForeground(Context context) {
		return EMChat.getInstance().isAppInForeground();
	}
}
