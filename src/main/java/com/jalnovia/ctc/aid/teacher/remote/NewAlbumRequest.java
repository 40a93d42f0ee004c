/*
 * Asks whether albums newer than lastAid exist. checkNewAlbum sends accId and lastAid, and the
 * response hook turns the reply's "count" into the result.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询成长相册是否有新相册（比lastAid新）；没有新的时结果为null
 * <p>
 * @ClassName: NewAlbumRequest
 */
public class NewAlbumRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = NewAlbumRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public NewAlbumRequest() {
		init();
	}

	/**
	 * 查询成长相册是否有新相册（比lastAid新）；没有新的时结果为null
	 */
	public final void checkNewAlbum(String accId, String lastAid, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		params.put("lastAid", lastAid);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/checkNewAlbum");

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
		// optInt gives 0 for a missing or non-numeric count. That case, a zero or negative count,
		// and a reply that cannot be parsed all yield null; a count of 3 returns the string "3".
		if (jo == null || jo.optInt("count") <= 0) {
			return null;
		}
		return jo.optString("count");
	}
}
