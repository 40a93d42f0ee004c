/*
 * Fetches a page of comments for one growth-circle post, selected by a starting index and an
 * amount. dealWithDataAfterResponse parses the reply list into CircleMsgComment objects and
 * returns it. It returns null for a FAL reply, a missing rec or list key, or invalid JSON.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.CircleMsgComment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取成长圈评论接口
 * <p>
 * @ClassName: CommentListRequest
 */
public class CommentListRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = CommentListRequest.class.getSimpleName();
	
	/**
	 * 构造方法
	 */
	public CommentListRequest() {
		init();

	}

	/**
	 * 拉取成长圈评论
	 * @param circleId 成长圈id
	 * @param originIndex 起始索引
	 * @param amount 拉取记录数
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void fetchCommentList(String circleId, String originIndex, String amount, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("circleId", circleId);
		// The index and amount travel as strings, for example originIndex 20 with amount 10, so
		// any number formatting is up to the caller.
		params.put("originIndex", originIndex);
		params.put("amount", amount);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getCommentList");

		//设置结果回调
		setCallback(new CommentListResponseHandler(this, callback));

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
		ArrayList<CircleMsgComment> commentList = null;

		Gson gson = new Gson();
		try {
			JSONObject ja = new JSONObject(responseJson);
			String rec = ja.getString("rec");
			if(rec.equals("FAL")) {
				return null;
			}
			String listJson = ja.get("list").toString();
			if(null != listJson) {
				// The CommentListType token keeps the element type. A JSON null list gives null
				// and falls through to the final return.
				commentList = gson.fromJson(listJson, new CommentListType(this).getType());
				if(commentList != null) {
					return commentList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}	
	
	

}
