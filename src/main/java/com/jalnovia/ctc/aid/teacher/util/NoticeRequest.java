package com.jalnovia.ctc.aid.teacher.util;

/**
 * 通知相关的后台任务：在工作线程里执行
 */
public final class NoticeRequest {

	private NoticeRequest() {
	}

	public static void submit(Runnable task) {
		new Thread(task, "NoticeRequest").start();
	}
}
