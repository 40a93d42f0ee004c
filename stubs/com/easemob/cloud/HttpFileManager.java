// Stand-in for the chat SDK's file cloud client: downloads a URL (http, https or file) to a local path.
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HttpFileManager {
	private final String storageUrl;

	public HttpFileManager(Context context, String storageUrl) {
		this.storageUrl = storageUrl;
	}

	/**
	 * 在调用线程上下载 remoteUrl 到 localPath，headers 作为请求头发送；进度、成功和失败都在调用线程上回调。
	 * 不带协议的 remoteUrl 相对于 storageUrl。失败时可能留下不完整的文件。
	 */
	public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers,
			CloudOperationCallback callback) {
		String address = remoteUrl.contains("://") || storageUrl == null ? remoteUrl : storageUrl + remoteUrl;
		try {
			URLConnection connection = new URL(address).openConnection();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (connection instanceof HttpURLConnection) {
				int code = ((HttpURLConnection) connection).getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					callback.onError("HTTP " + code + ": " + address);
					return;
				}
			}
			long total = connection.getContentLengthLong();
			File file = new File(localPath);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = -1, n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0 && (int) (done * 100 / total) != percent) {
						percent = (int) (done * 100 / total);
						callback.onProgress(percent);
					}
				}
				if (percent != 100) {
					callback.onProgress(100);
				}
			} finally {
				in.close();
				out.close();
			}
			callback.onSuccess(localPath);
		} catch (IOException e) {
			callback.onError(e.toString());
		}
	}
}
