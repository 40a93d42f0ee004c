// Stand-in for the chat SDK's listener of the chat server connection.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	/** error: -1023 帐号被移除, -1014 帐号在其他设备登录, 其他为断线 */
	void onDisconnected(int error);
}
