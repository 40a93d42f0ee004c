/*
 * Shows one image at full size. An existing local file is shown at once. Otherwise the remote file
 * is downloaded on a worker thread with a progress dialog, and ShowBigImageDownloadCallback
 * handles the result. With neither a local file nor a remote path, a default picture is shown.
 * onImageLoaded marks the result RESULT_OK so the caller knows the local file is ready.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 大图：本地已有（extra "localUrl"）就直接显示，否则从 "remotepath" 下载（带 "secret"）到本地再显示。点击关闭。
 */
public class ShowBigImage extends BaseActivity {

	String localPath;
	ProgressDialog progressDialog;
	ImageView imageView;
	int defaultImageResId = R.drawable.default_image;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new ShowBigImageCloseListener(this));
		localPath = getIntent().getStringExtra("localUrl");
		String remotePath = getIntent().getStringExtra("remotepath");
		ShowBigImageDownloadCallback callback = new ShowBigImageDownloadCallback(this);
		if (new File(localPath).exists()) {
			// Runs the update directly on the UI thread through the same callback, so no dialog is
			// shown.
			new ShowBigImageUpdateRunnable(callback).run();
		} else if (remotePath != null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			// The text starts at 0%. The download callback is expected to update it.
			progressDialog.setMessage(getString(R.string.chat_image_size) + "0%");
			progressDialog.show();
			Map<String, String> headers = new HashMap<String, String>();
			String secret = getIntent().getStringExtra("secret");
			// The header is sent only when a secret is present. A null or empty secret means no
			// header at all.
			if (!TextUtils.isEmpty(secret)) {
				headers.put("share-secret", secret);
			}
			HttpFileManager fileManager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
			// The download runs off the UI thread. Progress and the result come back through
			// callback.
			new Thread(new ShowBigImageDownloadRunnable(this, fileManager, remotePath, headers, callback)).start();
		} else {
			imageView.setImageResource(defaultImageResId);
		}
	}

	/**
	 * 图片已下载并显示：告诉启动者本地文件已就绪。
	 */
	static void onImageLoaded(ShowBigImage activity) {
		activity.setResult(RESULT_OK);
	}
}
