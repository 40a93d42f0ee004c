/*
 * Loads every stored notice through NoticeDao and posts the list to the activity's refreshHandler
 * as a message with what 1000, the code NoticeHandler checks for.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Message;

import com.jalnovia.ctc.aid.teacher.dao.NoticeDao;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;

import java.util.List;

final class NoticeLoadTask implements Runnable {
	final NoticeActivity activity;

	NoticeLoadTask(NoticeActivity noticeActivity) {
		this.activity = noticeActivity;
	}

	@Override
	public final void run() {
		try {
			List<NoticeObj> noticeList = new NoticeDao(this.activity).loadAll();
			Message message = Message.obtain();
			message.what = 1000;
			message.obj = noticeList;
			this.activity.refreshHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
