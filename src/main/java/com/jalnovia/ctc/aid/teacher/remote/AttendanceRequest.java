/*
 * Fetches the attendance list for an account and a date type. fetchAttendanceList stores both
 * parameters, the endpoint and an AttendanceResponseHandler, then calls execute.
 * dealWithDataAfterResponse parses the reply list into AttendanceMsg objects. FAL replies, missing
 * keys and invalid JSON all produce null.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.AttendanceMsg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取考勤表
 * <p>
 * @ClassName: AttendanceRequest
 */
public class AttendanceRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = AttendanceRequest.class.getSimpleName();
	
	/**
	 * 构造方法
	 */
	public AttendanceRequest() {
		init();

	}

	/**
	 * 拉取出勤表
	 * @param accId 帐号id
	 * @param dateType 日期
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void fetchAttendanceList(String accId, String dateType, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		// dateType is passed through unchanged, in whatever format the caller supplies.
		params.put("dateType", dateType);
		setParams(params);
		
		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getAttendanceList");
		
		//设置结果回调
		setCallback(new AttendanceResponseHandler(this, callback));
		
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
		ArrayList<AttendanceMsg> attendanceList = null;

		Gson gson = new Gson();
		try {
			JSONObject ja = new JSONObject(responseJson);
			String rec = ja.getString("rec");
			// The comparison is case-sensitive. Only exactly FAL stops here, and any other rec
			// goes on to read the list.
			if(rec.equals("FAL")) {
				return null;
			}
			String listJson = ja.get("list").toString();
			if(null != listJson) {
				// Gson takes the element type from the AttendanceListType token; a JSON null list
				// yields null and falls through.
				attendanceList = gson.fromJson(listJson, new AttendanceListType(this).getType());
				if(attendanceList != null) {
					return attendanceList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}	
	
	

}
