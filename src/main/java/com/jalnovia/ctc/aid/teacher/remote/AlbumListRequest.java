/*
 * Fetches album entries for an account and an album, up to getAmount records.
 * dealWithDataAfterResponse parses the reply list into AlbumMessage objects. As a side effect, it
 * advances the last album id shared on App when the first entry's id is larger than the stored
 * one. A FAL reply or any parse error returns null.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拉取相册详情接口
 * <p>
 * @ClassName: AlbumListRequest
 */
public class AlbumListRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = AlbumListRequest.class.getSimpleName();
	
	/**
	 * 构造方法
	 */
	public AlbumListRequest() {
		init();

	}

	/**
	 * 拉取相册详情
	 * @param accId 帐号id
	 * @param albumId 相册id
	 * @param getAmount 拉取记录数
	 * @param callback 获取返回结果
	 * void 返回类型
	 */
	public final void fetchAlbumList(String accId, String albumId, String getAmount, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		// This key is spelled albumID, unlike accId, and the casing must be kept exactly.
		params.put("albumID", albumId);
		params.put("getAmount", getAmount);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getAlbumList");

		//设置结果回调
		setCallback(new AlbumListResponseHandler(this, callback));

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
		ArrayList<AlbumMessage> albumList = null;

		Gson gson = new Gson();
		try {
			JSONObject ja = new JSONObject(responseJson);
			String rec = ja.getString("rec");
			if(rec.equals("FAL")) {
				return null;
			}
			String listJson = ja.get("list").toString();
			if(null != listJson) {
				albumList = gson.fromJson(listJson, new AlbumListType(this).getType());
				if(albumList != null) {
					// Only the first entry is compared, and both ids are parsed as longs. Example:
					// a first id of 120 against a stored 95 stores 120, while 80 leaves 95. A
					// non-numeric id throws, the catch returns null, and the list already parsed
					// is discarded.
					if(albumList.size() > 0 && Long.parseLong(albumList.get(0).getAlbumId()) > Long.parseLong(App.getLastAid())) {
						App.getInstance().setLastAid(albumList.get(0).getAlbumId());
					}
					return albumList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}	
	
	

}
