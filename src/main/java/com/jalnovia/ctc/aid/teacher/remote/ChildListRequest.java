/*
 * Fetches the children of a teacher's classes. fetchChildList sends accId, and the response hook
 * returns the "list" array parsed into QueryAlbumChild objects, or whatever parseList gives for a
 * bad reply, without storing it anywhere.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拉取教师所教班级的幼儿
 * <p>
 * @ClassName: ChildListRequest
 */
public class ChildListRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = ChildListRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public ChildListRequest() {
		init();
	}

	/**
	 * 拉取教师所教班级的幼儿
	 */
	public final void fetchChildList(String accId, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getChildList");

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
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds QueryAlbumChild objects rather than maps.
		return ResultResponseHandler.parseList(responseJson, "list",
				new TypeToken<ArrayList<QueryAlbumChild>>() {}.getType());
	}
}
