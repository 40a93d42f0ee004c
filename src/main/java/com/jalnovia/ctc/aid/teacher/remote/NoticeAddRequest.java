/*
 * Publishes a notice to one or more classes and, when the server accepts it, saves a local copy
 * through NoticeDao. addNotice builds both the form parameters and a NoticeObj held in the notice
 * field, then executes. dealWithDataAfterResponse later completes that same object with the
 * server's id and send time. Because the pending notice lives in one field, each instance serves
 * one addNotice call at a time.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.dao.NoticeDao;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布通知，成功后把通知存入本地通知表
 * <p>
 * @ClassName: NoticeAddRequest
 */
public class NoticeAddRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = NoticeAddRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public NoticeAddRequest() {
		init();
	}

	/**
	 * 发布通知
	 * @param classIds 接收班级id，以";"分隔
	 * @param classNames 接收班级名称，以";"分隔
	 * @param accId 发送者帐号id
	 * @param sendName 发送者名称
	 * @param title 标题
	 * @param content 内容
	 * @param callback 获取返回结果
	 */
	public final void addNotice(String classIds, String classNames, String accId, String sendName, String title,
			String content, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("rcvId", classIds);
		params.put("rcvName", classNames);
		params.put("sendId", accId);
		params.put("sendName", sendName);
		params.put("title", title);
		params.put("content", content);
		// The content is sent to the server but is not copied into this local object.
		notice = new NoticeObj();
		notice.setRcvId(classIds);
		notice.setRcvName(classNames);
		notice.setSendId(accId);
		notice.setSendName(sendName);
		notice.setTitle(title);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/addNoti");

		//设置结果回调
		setCallback(new ResultResponseHandler(callback));

		// 发送请求
		execute();
	}

	/**
	 * Set in addNotice and read when the reply is parsed; every call overwrites it.
	 */
	private NoticeObj notice;

	/**
	 * {@inheritDoc}
	 * @see com.jalnovia.ctc.aid.network.BaseRequest#
	 * dealWithDataAfterResponse(String)
	 */
	@Override
	protected final Object dealWithDataAfterResponse(String responseJson) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + responseJson);
		JSONObject jo = ResultResponseHandler.parseObject(responseJson);
		// A reply without rec "SUC", or with an empty notiId, stores nothing and gives null.
		if (jo == null || jo.optString("notiId").length() == 0) {
			return null;
		}
		// 服务器给出的id与发送时间
		notice.setNotiId(jo.optString("notiId"));
		// Falls back to the device's current milliseconds, as text, when the reply has no
		// timeSend.
		notice.setTimeSend(jo.optString("timeSend", String.valueOf(System.currentTimeMillis())));
		List<NoticeObj> list = new ArrayList<NoticeObj>();
		list.add(notice);
		new NoticeDao(App.getInstance()).saveAll(list);
		return notice;
	}
}
