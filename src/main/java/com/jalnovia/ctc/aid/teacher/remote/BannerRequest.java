/*
 * Loads a school's banners. fetchBanners posts the schoolId, and the response hook parses the
 * "list" array into Banner objects. A parsed list replaces the shared App banner list in place, by
 * clearing it and then adding everything, so anyone holding that list sees the new content.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.Banner;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拉取学校的首页广告，存入App.getBanners()
 * <p>
 * @ClassName: BannerRequest
 */
public class BannerRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = BannerRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public BannerRequest() {
		init();
	}

	/**
	 * 拉取学校的首页广告，存入App.getBanners()
	 */
	public final void fetchBanners(String schoolId, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("schoolId", schoolId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getBannerList");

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
		ArrayList<Banner> banners = ResultResponseHandler.parseList(responseJson, "list",
				new TypeToken<ArrayList<Banner>>() {}.getType());
		// Only a non-null result touches the shared list, so a failed parse leaves the old banners
		// shown; an empty parsed list does clear them.
		if (banners != null) {
			App.getInstance().getBanners().clear();
			App.getInstance().getBanners().addAll(banners);
		}
		return banners;
	}
}
