/*
 * Fetches one notification's text and writes it into the local notice store.
 * fetchNotificationDetail records the notice id in a field and sends it. dealWithDataAfterResponse
 * reads notiMsg, updates that notice through NoticeDao and returns the text. The id field links
 * the reply to the stored row, so one instance handles one fetch at a time.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.dao.NoticeDao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取通知详情
 * <p>
 * @ClassName: NotificationRequest
 */
public class NotificationRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = NotificationRequest.class.getSimpleName();
	
	/**
	 * 构造方法
	 */
	public NotificationRequest() {
		init();

	}

	/**
	 * 拉取通知详情
	 *
	 * @param noticeId 通知id
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void fetchNotificationDetail(String noticeId, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		this.notiId = noticeId;
		params.put("notiId", noticeId);
		setParams(params);

		// 设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getNotiInfo");

		// 设置结果回调
		setCallback(new NotificationResponseHandler(this, callback));

		// 发送请求
		execute();
	}
	
	private String notiId;
	/**
	 * {@inheritDoc}
	 * @see com.jalnovia.ctc.aid.network.BaseRequest#
	 * dealWithDataAfterResponse(String)
	 */
	@Override
	protected final Object dealWithDataAfterResponse(String responseJson) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + responseJson);

		try {
			JSONObject jo = new JSONObject(responseJson);
			// getString throws when notiMsg is absent, so no update happens and null is returned.
			// No rec value is checked here.
			String notiMsg = jo.getString("notiMsg");
			if(null != notiMsg) {
				NoticeDao noticeDao = new NoticeDao(App.getInstance());
				// The store is updated before the text is returned, so the saved content is in
				// place when the caller gets it.
				noticeDao.updateContent(notiId, notiMsg);
				return notiMsg;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}	
	
	

}
