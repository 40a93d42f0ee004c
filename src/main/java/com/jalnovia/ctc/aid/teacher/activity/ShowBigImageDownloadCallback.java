/*
 * Receives download events for the full-size image. Each UI change is posted to the activity's UI
 * thread through runOnUiThread, as an error, progress or update runnable.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

final class ShowBigImageDownloadCallback implements CloudOperationCallback {
	final ShowBigImage activity;

	ShowBigImageDownloadCallback(ShowBigImage showBigImage) {
		this.activity = showBigImage;
	}

	@Override
	public final void onError(String msg) {
		Log.e("###", "offline file transfer error:" + msg);
		// A failed download may leave a partial file at localPath; it is removed only if it exists
		// as a regular file.
		File file = new File(this.activity.localPath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		this.activity.runOnUiThread(new ShowBigImageErrorRunnable(this));
	}

	@Override
	public final void onProgress(int progress) {
		Log.d("ease", "Progress: " + progress);
		// The size label text and the raw progress value are passed on for the dialog message.
		this.activity.runOnUiThread(new ShowBigImageProgressRunnable(this, this.activity.getResources().getString(R.string.chat_image_size), progress));
	}

	@Override
	public final void onSuccess(String result) {
		this.activity.runOnUiThread(new ShowBigImageUpdateRunnable(this));
	}
}
