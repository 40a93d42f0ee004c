/*
 * Changes the signed-in user's password. updatePassword sends the account id and user type read
 * from App together with the new password, and keeps the password in a field.
 * dealWithDataAfterResponse copies it to App only when rec is exactly SUC. Any other rec, a
 * missing rec or invalid JSON returns null and leaves App untouched.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 * <p>
 * @ClassName: PasswordUpdateRequest
 */
public class PasswordUpdateRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = PasswordUpdateRequest.class.getSimpleName();

	
	/**
	 * 构造方法
	 */
	public PasswordUpdateRequest() {
		init();
	}
	

	/**
	 * 修改密码
	 *
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void updatePassword(String password, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		// These values are read from App at call time, so login must have stored them first.
		params.put("accId", App.getInstance().getAccId());
		params.put("userType", App.getInstance().getUserType());
		params.put("passWord", password);
		this.password = password;
		
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/modifyUserInfo");

		//设置结果回调
		setCallback(new PasswordUpdateResponseHandler(this, callback));

		// 发送请求
		execute();
	}

	private String password;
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
			String rec = jo.getString("rec");
			if(null != rec && "SUC".equals(rec)) {
				// The new password is stored through both the instance setter and the static
				// setPwd.
				App.getInstance().setPassword(password);
				App.setPwd(password);
				return rec;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;		
	}
	
	
	

}
