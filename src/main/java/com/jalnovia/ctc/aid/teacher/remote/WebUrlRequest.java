/*
 * Fetches the web addresses for an account, class and school, parses a successful reply into a
 * WebUrl and stores it on App. No callback is given, so storing it on App is the only visible
 * effect. A failed reply leaves the stored value unchanged.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.WebUrl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取食谱与活动网页地址，存入App.setWebUrl
 * <p>
 * @ClassName: WebUrlRequest
 */
public class WebUrlRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = WebUrlRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public WebUrlRequest() {
		init();
	}

	/**
	 * 拉取食谱与活动网页地址，存入App.setWebUrl
	 */
	public final void fetchWebUrl(String accId, String classId, String schoolId) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		params.put("classId", classId);
		params.put("schoolId", schoolId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getWebUrl");

		//设置结果回调
		setCallback(new ResultResponseHandler(null));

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
		if (ResultResponseHandler.parseObject(responseJson) == null) {
			return null;
		}
		// Gson maps the whole reply body onto WebUrl by field name.
		WebUrl webUrl = new Gson().fromJson(responseJson, WebUrl.class);
		App.getInstance().setWebUrl(webUrl);
		return webUrl;
	}
}
