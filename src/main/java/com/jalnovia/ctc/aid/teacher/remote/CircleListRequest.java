/*
 * Fetches growth-circle posts for a class, starting from a circle id, with getAmount posts and
 * commentAmount comments each. dealWithDataAfterResponse parses the reply list into CircleMessage
 * objects. It also moves the last circle id shared on App forward when the first post's id is
 * larger. A FAL reply or any parse error returns null.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取成长圈详情接口
 * <p>
 * @ClassName: CircleListRequest
 */
public class CircleListRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = CircleListRequest.class.getSimpleName();
	
	/**
	 * 构造方法
	 */
	public CircleListRequest() {
		init();

	}

	/**
	 * 拉取成长圈详情
	 * @param classId 班级id
	 * @param circleId 成长圈id
	 * @param getAmount 拉取记录数
	 * @param commentAmount 显示评论数
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void fetchCircleList(String classId, String circleId, String getAmount, String commentAmount, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("classId", classId);
		// This key is spelled circleID, while the comment request spells it circleId; each must
		// stay as it is.
		params.put("circleID", circleId);
		params.put("getAmount", getAmount);
		params.put("commentAmount", commentAmount);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getCircleList");

		//设置结果回调
		setCallback(new CircleListResponseHandler(this, callback));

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
		ArrayList<CircleMessage> circleList = null;

		Gson gson = new Gson();
		try {
			JSONObject ja = new JSONObject(responseJson);
			String rec = ja.getString("rec");
			if(rec.equals("FAL")) {
				return null;
			}
			String listJson = ja.get("list").toString();
			if(null != listJson) {
				circleList = gson.fromJson(listJson, new CircleListType(this).getType());
				if(circleList != null) {
					// Only the first post is compared, with both ids parsed as longs. Example: a
					// first id of 301 over a stored 299 stores 301, while 250 leaves 299. A
					// non-numeric id throws into the catch, so the parsed list is dropped and null
					// is returned.
					if(circleList.size() > 0 && Long.parseLong(circleList.get(0).getCircleId()) > Long.parseLong(App.getLastCid())) {
						App.getInstance().setLastCid(circleList.get(0).getCircleId());
					}
					
					return circleList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}	
	
	

}
