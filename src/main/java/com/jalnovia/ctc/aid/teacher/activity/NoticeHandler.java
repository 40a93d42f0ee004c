/*
 * Receives the loaded notice list and, for messages with what 1000, hands it to
 * NoticeActivity.showNotices; other messages are ignored.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class NoticeHandler extends Handler {
	final NoticeActivity activity;

	NoticeHandler(NoticeActivity noticeActivity) {
		this.activity = noticeActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// 1000 is the code NoticeLoadTask puts on its message.
		if (message.what == 1000) {
			NoticeActivity.showNotices(this.activity, (List) message.obj);
		}
	}
}
