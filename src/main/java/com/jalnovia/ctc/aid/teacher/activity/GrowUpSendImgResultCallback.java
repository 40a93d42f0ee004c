/*
 * Finishes an image post. The upload progress dialog closes first on both outcomes. A success
 * shows a toast, returns result code 10002 and closes the screen, while a failure shows an error
 * toast and keeps the screen open.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

/**
 * 回调
 * 
 */
final class GrowUpSendImgResultCallback extends ResultCallback {
	final GrowUpSendImgActivity activity;

	GrowUpSendImgResultCallback(GrowUpSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object object) {

		// 关闭上传进度条
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// Success needs both code 1 and a non-null object; either one missing counts as failure.
		if (1 == resultCode && object != null) { // 成功发帖
			ToastUtil.show(R.string.growup_sendimg_success);
			activity.setResult(10002);
			activity.finish();
		} else {
			ToastUtil.show(R.string.growup_sendimg_failed);
		}

	}
}
