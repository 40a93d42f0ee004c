/*
 * Uploads a chosen portrait file off the UI thread with FileUploader and tells the activity on
 * success. It then reports the outcome to the activity's handler as a message with what 1.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.AsyncTask;

import com.jalnovia.ctc.aid.teacher.util.FileUploader;

import java.io.File;

public final class PersonalPortraitUploadTask extends AsyncTask<File, Void, String> {
	final PersonalActivity activity;

	public PersonalPortraitUploadTask(PersonalActivity personalActivity) {
		this.activity = personalActivity;
	}

	@Override
	protected final String doInBackground(File... params) {
		// Only the first file passed is used, wrapped in a one-element array for the uploader.
		File[] file = new File[]{params[0]};
		boolean success = false;
		if (file.length != 0) {
			success = FileUploader.upload(FileUploader.uploadUrl, file, null);
		}
		// "1" marks a successful upload, "0" a failed one
		if (success) {
			PersonalActivity.onPortraitUploaded(this.activity);
			return "1";
		}
		return "0";
	}

	@Override
	protected final void onPostExecute(String result) {
		// Only the exact string "1" counts as success; null or any other value sends arg1 as 0.
		if (result == null || !"1".equals(result)) {
			this.activity.handler.obtainMessage(1, 0, 0).sendToTarget();
		} else {
			this.activity.handler.obtainMessage(1, 1, 0).sendToTarget();
		}
	}
}
