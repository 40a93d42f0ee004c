/*
 * Submits a leave request. sendAttendance packs the ids, the note and the dates into a
 * ConfirmAttendance, serializes it with Gson into a single "json" form field, then sets the
 * endpoint and the callback and executes. The response hook returns the reply's "rec" string, or
 * null when parseObject cannot produce a JSON object.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmAttendance;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmDate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交请假：日期列表与说明
 * <p>
 * @ClassName: AttendanceAddRequest
 */
public class AttendanceAddRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = AttendanceAddRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public AttendanceAddRequest() {
		init();
	}

	/**
	 * 提交请假：日期列表与说明
	 */
	public final void sendAttendance(String schoolId, String classId, String childId, String msg, ArrayList<ConfirmDate> dates, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		ConfirmAttendance attendance = new ConfirmAttendance();
		attendance.setSchoolId(schoolId);
		attendance.setClassId(classId);
		// The child's id is stored as the record's account id.
		attendance.setAccId(childId);
		attendance.setMsg(msg);
		attendance.setDateList(dates);
		params.put("json", new Gson().toJson(attendance));
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/addAttendance");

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
		// optString returns an empty string, not null, when "rec" is missing.
		return jo == null ? null : jo.optString("rec");
	}
}
