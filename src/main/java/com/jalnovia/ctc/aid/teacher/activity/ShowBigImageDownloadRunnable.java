/*
 * Runs a single image download by passing the stored url, headers and callback to the
 * HttpFileManager, which saves the file to the activity's localPath.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class ShowBigImageDownloadRunnable implements Runnable {
	private final HttpFileManager loader;
	private final Map headers;
	private final String url;
	private final CloudOperationCallback callback;
	final ShowBigImage activity;

	ShowBigImageDownloadRunnable(ShowBigImage showBigImage, HttpFileManager httpFileManager, String url, Map map, CloudOperationCallback cloudOperationCallback) {
		this.activity = showBigImage;
		this.loader = httpFileManager;
		this.url = url;
		this.headers = map;
		this.callback = cloudOperationCallback;
	}

	@Override
	public final void run() {
		// localPath is read when run executes, not when the runnable is built, so its value at
		// that moment is used.
		this.loader.downloadFile(this.url, this.activity.localPath, this.headers, this.callback);
	}
}
