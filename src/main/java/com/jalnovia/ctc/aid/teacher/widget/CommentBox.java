/*
 * Comment input popup shown at the bottom of an activity, above the soft keyboard. show places it
 * and opens the keyboard. A global layout listener reports the box's screen y whenever it moves
 * while shown. Dismissing hides the keyboard and calls onInputHidden, and the send button passes
 * the current CircleMessage and the typed text to onSend. Subclasses override the three empty
 * hooks.
 */
package com.jalnovia.ctc.aid.teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;

/**
 * 贴在软键盘上方的评论输入框。输入框位置变化时调用 onInputShown（参数为输入框顶部在屏幕中的 y），
 * 关闭时调用 onInputHidden，点发送时调用 onSend。
 */
public class CommentBox extends PopupWindow implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener, PopupWindow.OnDismissListener {

	private final Activity activity;
	private final EditText input;
	/**
	 * Set by setMessage and passed to onSend as is; it may be null.
	 */
	private CircleMessage message;
	/**
	 * Last reported y; -1 makes the first layout after showing always report.
	 */
	private int inputTop = -1;

	public CommentBox(Context context) {
		// The final true makes the popup focusable so the EditText can receive typing.
		super(View.inflate(context, R.layout.comment_box, null),
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		input = (EditText) getContentView().findViewById(R.id.comment_input);
		getContentView().findViewById(R.id.comment_send).setOnClickListener(this);
		getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this);
		setInputMethodMode(INPUT_METHOD_NEEDED);
		// Asks for the keyboard to stay shown and for the popup to resize around it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setOnDismissListener(this);
	}

	public void setMessage(CircleMessage message) {
		this.message = message;
	}

	public void show() {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		input.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onClick(View v) {
		// The text is not cleared and the box is not closed here.
		onSend(message, input.getText().toString());
	}

	@Override
	public void onGlobalLayout() {
		int[] location = new int[2];
		getContentView().getLocationOnScreen(location);
		if (isShowing() && location[1] != inputTop) {
			inputTop = location[1];
			onInputShown(inputTop);
		}
	}

	@Override
	public void onDismiss() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(input.getWindowToken(), 0);
		onInputHidden();
	}

	protected void onInputShown(int visibleBottomY) {
	}

	protected void onInputHidden() {
	}

	protected void onSend(CircleMessage current, String text) {
	}
}
