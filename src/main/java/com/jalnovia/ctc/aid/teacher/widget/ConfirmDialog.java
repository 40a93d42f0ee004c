/*
 * Two-button confirmation dialog. Only the positive button is wired to this listener; the negative
 * button has no listener, so it just closes.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * 确认对话框：显示一句提示，点确定时通知 OnConfirmListener，点取消只关闭。
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private OnConfirmListener listener;

	public ConfirmDialog(Context context) {
		super(context);
		setButton(BUTTON_POSITIVE, context.getString(R.string.confirm_ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(R.string.confirm_cancel), (DialogInterface.OnClickListener) null);
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked, since only the positive button calls here; a null listener makes
		// confirm just close.
		if (listener != null) {
			listener.onConfirm();
		}
	}
}
