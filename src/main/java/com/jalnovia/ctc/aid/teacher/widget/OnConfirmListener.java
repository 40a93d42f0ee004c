/*
 * Callback run when ConfirmDialog's positive button is pressed.
 */
package com.jalnovia.ctc.aid.teacher.widget;

/**
 * ConfirmDialog 的确定监听器。
 */
public interface OnConfirmListener {

	void onConfirm();
}
