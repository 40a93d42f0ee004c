/*
 * Shared reply handling for the request classes. It forwards outcomes to a ResultCallback with
 * code 1 for success or -1 for failure, and offers parsers that accept a reply only when its rec
 * field is "SUC".
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.network.BaseResponseCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 多个请求共用的结果回调与应答解析：成功码1，错误码-1
 * <p>
 * @ClassName: ResultResponseHandler
 */
final class ResultResponseHandler extends BaseResponseCallback {

	private final ResultCallback callback;

	ResultResponseHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final void onSuccess(Object o) {
		// A null callback, as WebUrlRequest passes, makes both outcomes silent.
		if (callback != null) {
			callback.onResult(1, o);
		}
	}

	@Override
	protected final void onFailure(String errorMsg) {
		if (callback != null) {
			callback.onResult(-1, errorMsg);
		}
	}

	/**
	 * "rec"为"SUC"时返回应答对象，否则返回null
	 */
	static JSONObject parseObject(String responseJson) {
		// Bad or null JSON is caught and, like {"rec":"FAIL"}, yields null.
		try {
			JSONObject jo = new JSONObject(responseJson);
			if ("SUC".equals(jo.optString("rec"))) {
				return jo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 成功应答里的key数组按type解析，失败返回null
	 */
	static <T> T parseList(String responseJson, String key, Type type) {
		JSONObject jo = parseObject(responseJson);
		if (jo == null || jo.optJSONArray(key) == null) {
			return null;
		}
		try {
			// The array is turned back into text and parsed by Gson into type;
			// {"rec":"SUC","list":[]} yields an empty list, not null.
			return new Gson().fromJson(jo.getJSONArray(key).toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
