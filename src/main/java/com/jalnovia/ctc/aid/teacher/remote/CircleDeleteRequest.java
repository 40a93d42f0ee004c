/*
 * Deletes a class-circle post. delete sends the post's circleId together with the logged-in
 * account from App, so the owner sent is always the current user. The response hook returns the
 * reply's "rec" string, or null.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 删除自己的班级圈动态
 * <p>
 * @ClassName: CircleDeleteRequest
 */
public class CircleDeleteRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = CircleDeleteRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public CircleDeleteRequest() {
		init();
	}

	/**
	 * 删除自己的班级圈动态
	 */
	public final void delete(CircleMessage message, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		// A null message throws NullPointerException here, before any request is sent.
		params.put("circleId", message.getCircleId());
		params.put("accId", App.getAccId());
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/deleteCircle");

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
		// A missing "rec" key gives an empty string, which is different from the null returned for
		// a reply that cannot be parsed.
		return jo == null ? null : jo.optString("rec");
	}
}
