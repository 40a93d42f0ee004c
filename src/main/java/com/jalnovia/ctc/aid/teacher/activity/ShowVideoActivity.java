/*
 * Plays a video from a local path. If that file is missing and a remote path is given, it first
 * downloads on a worker thread with a share-secret header when one is present. Download events go
 * to VideoDownloadCallback, which writes to videoPath and reaches progressBar and overlayView.
 * resetVideo starts playback of a given path.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放视频：本地文件（extra "localpath"）已在就直接播，否则先从 "remotepath" 下载（带 "secret"）并显示进度。
 */
public class ShowVideoActivity extends BaseActivity {

	String videoPath;
	ProgressBar progressBar;
	View overlayView;
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_video);
		videoView = (VideoView) findViewById(R.id.video_view);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		overlayView = findViewById(R.id.loading_layout);
		videoPath = getIntent().getStringExtra("localpath");
		String remotePath = getIntent().getStringExtra("remotepath");
		// A missing remote path also takes this branch, so playback is tried on the local path
		// even if no file exists there.
		if (new File(videoPath).exists() || remotePath == null) {
			overlayView.setVisibility(View.GONE);
			resetVideo(videoPath);
			return;
		}
		// The header map stays empty when no secret is passed.
		Map<String, String> headers = new HashMap<String, String>();
		String secret = getIntent().getStringExtra("secret");
		if (!TextUtils.isEmpty(secret)) {
			headers.put("share-secret", secret);
		}
		HttpFileManager fileManager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
		// FileDownloadRunnable gets this activity, so it can reach videoPath, the file the
		// callbacks later play or delete.
		new Thread(new FileDownloadRunnable(this, fileManager, remotePath, headers, new VideoDownloadCallback(this))).start();
	}

	/**
	 * 从头播放本地视频 path。
	 */
	void resetVideo(String path) {
		videoView.setVideoPath(path);
		videoView.start();
	}
}
