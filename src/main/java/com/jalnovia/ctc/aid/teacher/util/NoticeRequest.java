/*
 * Runs a task on a new thread named "NoticeRequest" after first calling a notice-list fetch for
 * the current account with no callback, so the task runs after that fetch call returns.
 */
package com.jalnovia.ctc.aid.teacher.util;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.remote.NoticeListRequest;

/**
 * 通知相关的后台任务：在工作线程里先拉取服务器上的通知存入本地表，再执行任务
 */
public final class NoticeRequest {

	private NoticeRequest() {
	}

	public static void submit(final Runnable task) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 在工作线程里请求就地执行；失败时本地表不变，任务照样读取
				new NoticeListRequest().fetchNoticeList(App.getAccId(), null);
				task.run();
			}
		}, "NoticeRequest").start();
	}
}
