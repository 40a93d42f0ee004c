// Stand-in for the chat SDK's configuration: the file cloud's base address.
package com.easemob.chat;

public class EMChatConfig {
	private static final EMChatConfig instance = new EMChatConfig();

	public static EMChatConfig getInstance() {
		return instance;
	}

	/** 文件云地址：相对的文件地址以它为前缀；这里的文件放在后端（设置 backend.url），未设置时为空 */
	public String getStorageUrl() {
		return System.getProperty("backend.url", "");
	}
}
