/*
 * Downloads the notice list for one account and writes it to the local notice table.
 * fetchNoticeList sends accId and executes. dealWithDataAfterResponse parses the "list" array of a
 * successful reply into NoticeObj items, saves them through NoticeDao and returns the list.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.dao.NoticeDao;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉取帐号收到与发出的通知（不含内容），存入本地通知表
 * <p>
 * @ClassName: NoticeListRequest
 */
public class NoticeListRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = NoticeListRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public NoticeListRequest() {
		init();
	}

	/**
	 * 拉取通知列表
	 * @param accId 帐号id
	 * @param callback 获取返回结果
	 */
	public final void fetchNoticeList(String accId, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getNotiList");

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
		// The anonymous TypeToken subclass keeps the generic ArrayList<NoticeObj> type at runtime
		// for Gson; a failed reply or a missing array gives null.
		List<NoticeObj> list = ResultResponseHandler.parseList(responseJson, "list",
				new TypeToken<ArrayList<NoticeObj>>() {}.getType());
		// Only a parsed list is saved; an empty array still reaches saveAll.
		if (list != null) {
			new NoticeDao(App.getInstance()).saveAll(list);
		}
		return list;
	}
}
