/*
 * A horizontal progress dialog out of 100 whose message names the picture being uploaded, counted
 * from 1.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * 上传进度对话框：显示正在上传第几张图片及其进度（0-100）。
 */
public class UploadProgressDialog extends ProgressDialog {

	public UploadProgressDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_HORIZONTAL);
		setMax(100);
		setMessage(context.getString(R.string.uploading_picture, 1));
	}

	/**
	 * @param pictureIndex 图片序号，从0开始
	 * @param progress 该图片的进度
	 */
	public void updateProgress(int pictureIndex, int progress) {
		// The index is shifted to 1-based, so updateProgress(0, 40) shows picture 1 with the bar
		// at 40.
		setMessage(getContext().getString(R.string.uploading_picture, pictureIndex + 1));
		setProgress(progress);
	}
}
