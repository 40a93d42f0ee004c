/*
 * Serves as both the send callback and the Runnable it posts, so one object per send does the
 * refresh.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.EMCallBack;

/**
 * 发送结束（成功或失败）后在界面线程上刷新聊天列表，显示消息的新状态。
 */
final class ChatSendCallback implements EMCallBack, Runnable {
	final ChatActivity activity;

	ChatSendCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		activity.runOnUiThread(this);
	}

	@Override
	public final void onError(int code, String message) {
		activity.runOnUiThread(this);
	}

	@Override
	public final void onProgress(int progress, String status) {
	}

	@Override
	public final void run() {
		activity.refresh();
	}
}
