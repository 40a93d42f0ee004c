/*
 * Uploads a set of local images one by one, then submits a growth album entry that links them to
 * every selected child. The static lists hold the current selection, and each task copies them
 * when it is constructed. It uploads on a background thread through SendImgMsgTask.upload and
 * posts the album as Gson JSON. It then reports 1 with "SUC", or -1 with null, to the callback on
 * the main thread. Any failed upload stops the task before the album is submitted.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.os.AsyncTask;
import android.os.Handler;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmAlbumChild;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmAlbumMsg;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmCircleMsgImg;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 把选中的图片发到选中幼儿的成长相册：逐张上传（每传完一张发给handler：arg1为总数，arg2为已完成数），
 * 再提交相册（所选幼儿每人一条）
 * <p>
 * @ClassName: SendAlbumImagesTask
 */
public class SendAlbumImagesTask extends AsyncTask<Void, Void, String> {

	/**
	 * 选中的本地图片路径（一次最多12张）
	 */
	public static List<String> selectedImagePaths = new ArrayList<String>();

	/**
	 * 选中的幼儿
	 */
	public static List<QueryAlbumChild> selectedChildren = new ArrayList<QueryAlbumChild>();

	private final Handler handler;
	private final String albumMsg;
	private final ResultCallback callback;
	/**
	 * Copies are taken at construction, so later changes to the static lists do not affect a
	 * running task.
	 */
	private final List<String> paths = new ArrayList<String>(selectedImagePaths);
	private final List<QueryAlbumChild> children = new ArrayList<QueryAlbumChild>(selectedChildren);

	public SendAlbumImagesTask(Handler handler, String albumMsg, ResultCallback callback) {
		this.handler = handler;
		this.albumMsg = albumMsg;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			List<ConfirmCircleMsgImg> images = new ArrayList<ConfirmCircleMsgImg>();
			// With no paths, the album is still posted with an empty image list.
			for (int i = 0; i < paths.size(); i++) {
				// No handler is passed, so only the whole-image count below is reported, not byte
				// progress.
				ConfirmCircleMsgImg img = SendImgMsgTask.upload(paths.get(i), i, null);
				if (img == null) {
					return null;
				}
				images.add(img);
				if (handler != null) {
					// For three images, the messages are (0,3,1), (0,3,2) and (0,3,3).
					handler.obtainMessage(0, paths.size(), i + 1).sendToTarget();
				}
			}
			List<ConfirmAlbumChild> childIds = new ArrayList<ConfirmAlbumChild>();
			for (QueryAlbumChild child : children) {
				ConfirmAlbumChild item = new ConfirmAlbumChild();
				item.setAccId(child.getAccId());
				childIds.add(item);
			}
			ConfirmAlbumMsg msg = new ConfirmAlbumMsg();
			msg.setAlbumMsg(albumMsg == null ? "" : albumMsg);
			msg.setImageList(images);
			msg.setChildIdList(childIds);
			Map<String, String> form = new HashMap<String, String>();
			form.put("json", new Gson().toJson(msg));
			JSONObject jo = ResultResponseHandler.parseObject(
					BaseRequest.post("http://203.0.113.10:80/Kindergarten/app/addAlbum", form));
			// jo is non-null only when rec was "SUC", so the result is either "SUC" or null.
			return jo == null ? null : jo.optString("rec");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (callback != null) {
			callback.onResult(result != null ? 1 : -1, result);
		}
	}
}
