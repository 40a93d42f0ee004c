package com.jalnovia.ctc.aid.network;

/**
 * 请求结果回调，由BaseRequest在主线程调用
 * <p>
 * @ClassName: BaseResponseCallback
 */
public abstract class BaseResponseCallback {

	/**
	 * 请求成功，o为dealWithDataAfterResponse的返回值（非null）
	 */
	protected abstract void onSuccess(Object o);

	/**
	 * 请求失败：网络错误、HTTP错误或解析结果为null
	 */
	protected abstract void onFailure(String errorMsg);
}
