/*
 * Clears the app's cache folder in the background, then closes the progress dialog and shows a
 * completion toast.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.AsyncTask;

import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.io.File;

final class SettingClearCacheTask extends AsyncTask<Object, Void, String> {
	final SettingActivity activity;

	SettingClearCacheTask(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	protected final String doInBackground(Object... params) {
		// Deletion runs only when external storage is mounted and the cache folder is available;
		// otherwise nothing is removed.
		if (FilePathConfig.isSdcardMounted() && FilePathConfig.isDirAvailable(FilePathConfig.cacheDir)) {
			File[] listFiles = new File(FilePathConfig.rootDir + FilePathConfig.cacheDir).listFiles();
			if (listFiles != null) {
				// Only the folder's direct entries are deleted; subfolders are not entered, and
				// each delete result is ignored.
				for (File file : listFiles) {
					file.delete();
				}
				return null;
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		// The result is null on every path, so the toast appears whether or not anything was
		// deleted.
		super.onPostExecute(result);
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
		ToastUtil.show("清理完成");
	}
}
