/*
 * Records a video from the camera into a timestamped MP4 file. The camera is opened when the
 * preview surface is created and released when the surface is destroyed. A recording is in
 * progress exactly when mediaRecorder is non-null, which is how record() toggles between start and
 * stop. videoPath is set for a finished file and is null after a failed start. sendVideo and
 * onBackPressed both check it.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.easemob.util.EMLog;

import java.io.File;
import java.io.IOException;

/**
 * 录一段视频：预览，点按钮开始 / 停止；停止后问是否发送。发送时先让媒体库收录文件，
 * 再以 RESULT_OK 返回，extra "uri" 是收录后的地址。
 */
public class RecorderVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

	MediaScannerConnection mediaScanner;
	String videoPath;
	ProgressDialog progressDialog;
	Camera camera;
	SurfaceHolder surfaceHolder;
	private MediaRecorder mediaRecorder;
	private Button recordButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder_video);
		recordButton = (Button) findViewById(R.id.record_button);
		surfaceHolder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
		surfaceHolder.addCallback(this);
	}

	/**
	 * 打开相机；打不开时提示并只能退出。
	 */
	void openCamera() {
		// Camera.open throws RuntimeException when the camera is missing or in use. The dialog is
		// not cancelable, so its exit button is the only way on.
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			EMLog.e("video", "open camera fail " + e.getMessage());
			new AlertDialog.Builder(this).setMessage(R.string.camera_unavailable).setCancelable(false)
					.setPositiveButton(R.string.exit, new RecorderExitListener(this)).show();
		}
	}

	/** 预览开始后可以录制。 */
	void onPreviewStarted() {
		recordButton.setText(R.string.record);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opened here rather than in onCreate, so a camera released in surfaceDestroyed is opened
		// again when the surface returns.
		if (camera == null) {
			openCamera();
		}
		// Checked again because openCamera leaves camera null on failure.
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			onPreviewStarted();
		} catch (IOException e) {
			EMLog.e("video", "start preview fail " + e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Any recording is stopped first, because stopRecording re-locks the camera and would fail
		// on a released one.
		stopRecording();
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 录制按钮：开始或停止。 */
	public void record(View v) {
		// A running recorder means this tap stops it. The dialog then either sends the file or
		// returns to preview for a re-record.
		if (mediaRecorder != null) {
			stopRecording();
			new AlertDialog.Builder(this).setMessage(R.string.send_video_ask).setCancelable(false)
					.setPositiveButton(R.string.send, new RecorderSendVideoListener(this))
					.setNegativeButton(R.string.rerecord, new RecorderPreviewListener(this)).show();
			return;
		}
		if (camera == null) {
			return;
		}
		File dir = new File(FilePathConfig.rootDir + FilePathConfig.cameraDir);
		dir.mkdirs();
		// The file is named by the current time in milliseconds, for example 1400000000000.mp4, so
		// each recording gets a new file.
		videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
		// The camera must be unlocked before MediaRecorder can use it. stopRecording locks it
		// again.
		camera.unlock();
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setCamera(camera);
		// The calls below keep MediaRecorder's required order: sources, then output format, then
		// encoders and output file, then prepare, then start.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setOutputFile(videoPath);
		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
			recordButton.setText(R.string.stop);
		} catch (Exception e) {
			EMLog.e("video", "start record fail " + e.getMessage());
			// Releases the half-built recorder and locks the camera again, so preview can
			// continue.
			stopRecording();
			// With no usable file, sending is refused and back exits without asking.
			videoPath = null;
		}
	}

	private void stopRecording() {
		if (mediaRecorder == null) {
			return;
		}
		try {
			// stop throws RuntimeException when no valid data was recorded, for example after a
			// very short recording. Release and re-lock still happen.
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			EMLog.e("video", "stop record fail " + e.getMessage());
		}
		mediaRecorder.release();
		mediaRecorder = null;
		// Takes the camera back from the recorder so preview and the next recording can use it.
		camera.lock();
		recordButton.setText(R.string.record);
	}

	/**
	 * 让媒体库收录录好的文件；收录完成后 RecorderMediaScannerClient 返回结果。
	 */
	public void sendVideo(View v) {
		// Nothing is sent after a failed start or before any recording.
		if (videoPath == null) {
			return;
		}
		progressDialog = ProgressDialog.show(this, null, getString(R.string.processing));
		// RecorderMediaScannerClient receives the scan callbacks and ends the screen with the
		// scanned uri.
		mediaScanner = new MediaScannerConnection(this, new RecorderMediaScannerClient(this));
		mediaScanner.connect();
	}

	/**
	 * 录好还没发送就返回时，先问是否发送。
	 */
	@Override
	public void onBackPressed() {
		// Asks only when a finished recording exists on disk and none is in progress. Otherwise
		// back acts normally.
		if (videoPath != null && mediaRecorder == null && new File(videoPath).exists()) {
			new AlertDialog.Builder(this).setMessage(R.string.send_video_ask)
					.setPositiveButton(R.string.send, new RecorderSendVideoRetryListener(this))
					.setNegativeButton(R.string.give_up, new RecorderCancelListener(this)).show();
			return;
		}
		super.onBackPressed();
	}
}
