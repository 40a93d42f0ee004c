/*
 * Registers a recorded video with the media scanner and returns it to the caller. Once the scanner
 * connects, it scans videoPath as video; when the scan ends, it closes the connection and the
 * dialog and finishes.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

final class RecorderMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
	final RecorderVideoActivity activity;

	RecorderMediaScannerClient(RecorderVideoActivity recorderVideoActivity) {
		this.activity = recorderVideoActivity;
	}

	@Override
	public final void onMediaScannerConnected() {
		// scanFile is issued here because the scanner accepts requests only after the connection
		// is up.
		this.activity.mediaScanner.scanFile(this.activity.videoPath, "video/*");
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		EMLog.d("RecorderVideoActivity", "scanner completed");
		// After the scan, RESULT_OK returns the activity's own intent with the scanned
		// uri under "uri".
		this.activity.mediaScanner.disconnect();
		this.activity.progressDialog.dismiss();
		this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent().putExtra("uri", uri));
		this.activity.finish();
	}
}
