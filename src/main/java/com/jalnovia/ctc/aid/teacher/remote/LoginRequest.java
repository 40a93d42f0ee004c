/*
 * Logs a staff account in and, on a successful reply, stores the account details on App and starts
 * follow-up loading. login keeps the account and password in fields because
 * dealWithDataAfterResponse needs them once the reply arrives, so one instance serves one login at
 * a time. Unlike the list requests, the whole reply is mapped directly onto UserEntity.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.UserEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 * <p>
 * @ClassName: LoginRequest
 */
public class LoginRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = LoginRequest.class.getSimpleName();

	
	/**
	 * 构造方法
	 */
	public LoginRequest() {
		init();
	}
	

	/**
	 * 登录
	 *
	 * @param userAcc 账号
	 * @param passwd 密码
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void login(String userAcc, String passwd, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		// Saved for dealWithDataAfterResponse, which copies them to App only after a reply that is
		// not FAL.
		this.userAccount = userAcc;
		this.password = passwd;
		params.put("userAcc", userAcc);
		params.put("passwd", passwd);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/staffLogin");

		//设置结果回调
		setCallback(new LoginResponseHandler(this, callback));

		// 发送请求
		execute();
	}

	private String userAccount;
	private String password;
	/**
	 * {@inheritDoc}
	 * @see com.jalnovia.ctc.aid.network.BaseRequest#
	 * dealWithDataAfterResponse(String)
	 */
	@Override
	protected final Object dealWithDataAfterResponse(String responseJson) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + responseJson);
		
		Gson gson = new Gson();
		UserEntity userEntity = null;
		try {
			// A malformed reply leaves userEntity null, and null is then returned without touching
			// App.
			userEntity = gson.fromJson(responseJson, UserEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (userEntity != null) {
			// Only an explicit FAL counts as failure. A missing rec (null) is treated as success,
			// because the constant is compared first.
			if(!"FAL".equals(userEntity.getRec())) {
				//登录成功并将登录信息存储
				App.debugEnabled = true;

				App.getInstance().setUserEntity(userEntity);
				App.getInstance().setLoginName(userAccount);
				App.getInstance().setAccId(userEntity.getAccId());
				App.getInstance().setClassId(userEntity.getClassId());
				App.getInstance().setChildId(userEntity.getChildId());
				App.getInstance().setSchoolId(userEntity.getSchoolId());
				App.getInstance().setUserType(userEntity.getUserType());
				App.getInstance().setPwd(password);
				App.getInstance().setPortraitName(userEntity.getPortraitName());
				
				//初始化联系人数据
				App.getInstance().loadContacts();
				
				//取得好友列表和群组列表
				FriendListRequest friendListRequest = new FriendListRequest();
				// A new FriendListRequest is sent with no ResultCallback argument, so its outcome
				// does not reach this login's caller.
				friendListRequest.fetchFriendAndGroupList(userEntity.getAccId());
				
			} else {
				return null;
			}
			
		}
		
		// Returns the entity after a successful login, or null when parsing failed.
		return userEntity;		
	}
	
	
	

}
