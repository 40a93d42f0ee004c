package com.jalnovia.ctc.aid.teacher.remote;

/**
 * 任务完成监听
 * <p>
 * @ClassName: OnFinishListener
 */
public interface OnFinishListener {

	/**
	 * 任务完成，在主线程调用
	 */
	void onComplete();
}
