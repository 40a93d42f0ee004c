// Stand-in for the chat SDK's file cloud callback: progress in percent, then success or error.
package com.easemob.cloud;

public interface CloudOperationCallback {
	void onSuccess(String result);

	void onError(String message);

	void onProgress(int percent);
}
