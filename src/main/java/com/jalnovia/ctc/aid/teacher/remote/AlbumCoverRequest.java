/*
 * Fetches the album covers of one account. fetchAlbumCovers stores the accId parameter, the
 * endpoint and an AlbumCoverResponseHandler on the inherited request, then calls execute.
 * dealWithDataAfterResponse turns the reply text into an ArrayList of AlbumCover. It returns null
 * for a FAL reply and for any parse error alike.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.AlbumCover;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取相册列表
 * <p>
 * @ClassName: AlbumCoverRequest
 */
public class AlbumCoverRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = AlbumCoverRequest.class.getSimpleName();
	
	/**
	 * 构造方法
	 */
	public AlbumCoverRequest() {
		init();

	}

	/**
	 * 拉取相册列表
	 * @param accId accId
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void fetchAlbumCovers(String accId, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getAlbumCover");

		//设置结果回调
		setCallback(new AlbumCoverResponseHandler(this, callback));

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
		ArrayList<AlbumCover> albumList = null;

		Gson gson = new Gson();
		try {
			JSONObject ja = new JSONObject(responseJson);
			// getString throws for a missing rec key, and the catch below then leads to null.
			String rec = ja.getString("rec");
			if(rec.equals("FAL")) {
				return null;
			}
			// get throws for a missing list key. toString turns the JSON array back into text for
			// Gson, and a JSON null becomes the text null.
			String listJson = ja.get("list").toString();
			if(null != listJson) {
				// Gson returns null for the text null, which falls through to the final null
				// below.
				albumList = gson.fromJson(listJson, new AlbumCoverListType(this).getType());
				if(albumList != null) {
					return albumList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}	
	
	

}
