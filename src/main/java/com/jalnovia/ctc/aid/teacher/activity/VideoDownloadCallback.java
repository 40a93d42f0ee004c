/*
 * Bridges the download callbacks, which may arrive off the UI thread, to ShowVideoActivity.
 * Progress and success are posted as runnables. An error deletes the partial file at videoPath,
 * shows a toast and finishes the activity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.Toast;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

/**
 * 视频下载的回调：进度与结果都转到界面线程上的 ShowVideoActivity。
 */
final class VideoDownloadCallback implements CloudOperationCallback {
	final ShowVideoActivity activity;

	VideoDownloadCallback(ShowVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(int progress) {
		// Each progress value is posted as its own runnable, to be applied on the UI thread.
		activity.runOnUiThread(new VideoProgressRunnable(this, progress));
	}

	@Override
	public final void onSuccess(String result) {
		// On success, ResetVideoRunnable plays the downloaded file on the UI thread.
		activity.runOnUiThread(new ResetVideoRunnable(this));
	}

	@Override
	public final void onError(final String msg) {
		// 删掉不完整的文件，提示失败后关闭。
		new File(activity.videoPath).delete();
		// The file is deleted on the calling thread, and only the toast and finish are posted to
		// the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, activity.getString(R.string.Failed_to_download_file) + msg, Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		});
	}
}
