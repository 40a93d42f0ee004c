/*
 * Streams local files to the server as raw request bodies and returns the stored name from the
 * JSON reply. send handles one file with optional progress messages; upload calls send in order
 * and stops at the first failure. Both block and belong on a worker thread.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.os.Handler;

import com.jalnovia.ctc.aid.network.BaseRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 文件上传：每个文件以请求正文POST到 url?name=文件名，服务器应答 {"rec":"SUC","imageName":"保存的文件名"}。
 * 在工作线程调用
 */
public final class FileUploader {

	/**
	 * 头像上传地址；文件名为 学校id_帐号id_秒数.jpg
	 */
	public static String uploadUrl = "http://203.0.113.10:80/Kindergarten/app/uploadPortrait";

	private FileUploader() {
	}

	/**
	 * 逐个上传文件，全部成功时返回true
	 * @param handler 进度（可为null）：arg1为当前文件的百分比，arg2为文件序号
	 */
	public static boolean upload(String url, File[] files, Handler handler) {
		for (int i = 0; i < files.length; i++) {
			// Files sent before a failure are not undone; an empty array returns true.
			if (send(url, files[i], handler, i) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 上传一个文件，返回服务器保存的文件名，失败返回null
	 */
	public static String send(String url, File file, Handler handler, int index) {
		HttpURLConnection conn = null;
		try {
			// The file name is URL-encoded as UTF-8 into the name query parameter.
			String target = BaseRequest.resolveUrl(url) + "?name=" + URLEncoder.encode(file.getName(), "UTF-8");
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			long total = file.length();
			// Fixed-length streaming sends the body as it is written instead of buffering the
			// whole file.
			conn.setFixedLengthStreamingMode(total);
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			int n;
			int percent = -1;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				// done*100 is computed as a long. For a 20000-byte file the steps give 40, 81 and
				// then 100, and a message goes out only when the percent changes.
				int now = (int) (done * 100 / total);
				if (handler != null && now != percent) {
					percent = now;
					handler.obtainMessage(0, percent, index).sendToTarget();
				}
			}
			in.close();
			out.close();
			JSONObject jo = new JSONObject(BaseRequest.readBody(conn));
			// Any other rec, bad JSON or exception returns null; the connection is always
			// disconnected.
			if ("SUC".equals(jo.optString("rec"))) {
				return jo.optString("imageName");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}
}
