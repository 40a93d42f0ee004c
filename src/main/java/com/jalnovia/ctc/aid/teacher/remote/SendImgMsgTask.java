/*
 * Publishes a class circle post. It uploads each image through FileUploader, then posts the text,
 * class, account and uploaded image names as Gson JSON. On success it parses the whole reply into
 * a CircleMessage. doInBackground runs the uploads and the post in order on a background thread,
 * and onPostExecute hands the result to the callback with 1, or with -1 and null. The static
 * upload helper is also used by SendAlbumImagesTask.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.os.AsyncTask;
import android.os.Handler;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmCircleMsg;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmCircleMsgImg;
import com.jalnovia.ctc.aid.teacher.util.FileUploader;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布班级圈动态：逐张上传图片（进度发给handler：arg1为百分比，arg2为图片序号），
 * 再提交动态；结果为新建的CircleMessage
 * <p>
 * @ClassName: SendImgMsgTask
 */
public class SendImgMsgTask extends AsyncTask<Void, Void, CircleMessage> {

	private final Handler handler;
	private final String classId;
	private final String accId;
	private final String content;
	private final ArrayList<String> imgs;
	private final ResultCallback callback;

	public SendImgMsgTask(Handler handler, String classId, String accId, String content, ArrayList<String> imgs,
			ResultCallback callback) {
		this.handler = handler;
		this.classId = classId;
		this.accId = accId;
		this.content = content;
		this.imgs = imgs;
		this.callback = callback;
	}

	@Override
	protected CircleMessage doInBackground(Void... params) {
		try {
			List<ConfirmCircleMsgImg> images = new ArrayList<ConfirmCircleMsgImg>();
			// A null imgs list skips the loop, so a text-only post goes out with an empty image
			// list.
			for (int i = 0; imgs != null && i < imgs.size(); i++) {
				ConfirmCircleMsgImg img = upload(imgs.get(i), i, handler);
				// The first failed upload ends the task with null, and nothing is posted.
				if (img == null) {
					return null;
				}
				images.add(img);
			}
			ConfirmCircleMsg msg = new ConfirmCircleMsg();
			msg.setClassId(classId);
			msg.setAccId(accId);
			msg.setCircleMsg(content == null ? "" : content);
			msg.setImageList(images);
			Map<String, String> form = new HashMap<String, String>();
			form.put("json", new Gson().toJson(msg));
			String body = BaseRequest.post("http://203.0.113.10:80/Kindergarten/app/addCircle", form);
			if (ResultResponseHandler.parseObject(body) != null) {
				// The CircleMessage is built from the full reply body, not only its rec field.
				return new Gson().fromJson(body, CircleMessage.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 上传第index张图片（进度发给handler，可为null），返回它在服务器上的名字与序号；失败返回null
	 */
	static ConfirmCircleMsgImg upload(String path, int index, Handler handler) {
		// The handler receives (0, percent, index) messages from FileUploader.send while the file
		// streams.
		String name = FileUploader.send("http://203.0.113.10:80/Kindergarten/app/uploadImage", new File(path), handler, index);
		if (name == null) {
			return null;
		}
		ConfirmCircleMsgImg img = new ConfirmCircleMsgImg();
		// The position is sent as text and ties the server name to its order in the post.
		img.setIndex(String.valueOf(index));
		img.setImageName(name);
		return img;
	}

	@Override
	protected void onPostExecute(CircleMessage result) {
		if (callback != null) {
			callback.onResult(result != null ? 1 : -1, result);
		}
	}
}
