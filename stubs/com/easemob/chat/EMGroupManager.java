// Stand-in for the chat SDK's group manager; the groups and their members come from the app's own server.
package com.easemob.chat;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** 群会话按消息的群 id 建立（见 EMChatManager），这里没有要预先载入的群 */
	public void loadAllGroups() {
	}
}
