/*
 * Posts a class-circle comment. send puts the post id, sender, receiver and text into separate
 * form fields. The response hook first checks with parseObject that the reply is usable, then maps
 * the whole reply onto ConfirmCircleMsgComment with Gson.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmCircleMsgComment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表班级圈评论
 * <p>
 * @ClassName: CommentSendRequest
 */
public class CommentSendRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = CommentSendRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public CommentSendRequest() {
		init();
	}

	/**
	 * 发表班级圈评论
	 */
	public final void send(String circleId, String senderId, String receiverId, String comment, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("circleId", circleId);
		params.put("senderId", senderId);
		params.put("receiverId", receiverId);
		params.put("comment", comment);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/addComment");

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
		// parseObject serves only as a gate here. Its JSONObject is discarded and Gson parses the
		// raw string again, so a reply that parseObject rejects yields null instead of a
		// half-filled object.
		if (ResultResponseHandler.parseObject(responseJson) == null) {
			return null;
		}
		return new Gson().fromJson(responseJson, ConfirmCircleMsgComment.class);
	}
}
