/*
 * Asks the server whether the class circle has entries newer than lastCid and reduces the reply to
 * a count string or null. checkNewCircle fills the parameters, URL and a ResultResponseHandler,
 * then calls execute; dealWithDataAfterResponse parses the reply body.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询班级圈是否有新动态（比lastCid新）；没有新的时结果为null
 * <p>
 * @ClassName: NewCircleRequest
 */
public class NewCircleRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = NewCircleRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public NewCircleRequest() {
		init();
	}

	/**
	 * 查询班级圈是否有新动态（比lastCid新）；没有新的时结果为null
	 */
	public final void checkNewCircle(String classId, String lastCid, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("classId", classId);
		params.put("lastCid", lastCid);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/checkNewCircle");

		//设置结果回调
		setCallback(new ResultResponseHandler(callback));

		// 发送请求
		execute();
	}

	/**
	 * {@inheritDoc}
	 * @see com.jalnovia.ctc.aid.network.BaseRequest#
	 * dealWithDataAfterResponse(String)
	 */
	@Override
	protected final Object dealWithDataAfterResponse(String responseJson) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + responseJson);
		JSONObject jo = ResultResponseHandler.parseObject(responseJson);
		// optInt yields 0 for a missing or non-numeric count, so both fall to null; e.g.
		// {"rec":"SUC","count":2} gives "2", and count 0 gives null.
		if (jo == null || jo.optInt("count") <= 0) {
			return null;
		}
		return jo.optString("count");
	}
}
