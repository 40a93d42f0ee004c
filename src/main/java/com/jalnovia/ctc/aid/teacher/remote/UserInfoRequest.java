/*
 * Fetches a user's profile and parses the whole successful reply into UsrTeacher or User, chosen
 * by the userType given to fetchUserInfo. The type is kept in a field between the call and the
 * reply, and each call overwrites it.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.entity.UsrTeacher;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取用户信息（教师带所教班级）
 * <p>
 * @ClassName: UserInfoRequest
 */
public class UserInfoRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = UserInfoRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public UserInfoRequest() {
		init();
	}

	/**
	 * 拉取用户信息（教师带所教班级）
	 */
	public final void fetchUserInfo(String accId, String userType, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		params.put("userType", userType);
		// Kept for the parse step in dealWithDataAfterResponse.
		this.userType = userType;
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getUserInfo");

		//设置结果回调
		setCallback(new ResultResponseHandler(callback));

		// 发送请求
		execute();
	}

	private String userType;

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
		// userType "3" selects UsrTeacher; any other value, null included, selects User.
		return new Gson().fromJson(responseJson, "3".equals(userType) ? UsrTeacher.class : User.class);
	}
}
