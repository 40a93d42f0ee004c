/*
 * Memo editor: a new memo shows the current time, while a MemorandumObj in extra N pre-fills the
 * content and time and switches the title to edit mode. Saving is handled by
 * MemorandumSaveClickListener, which gets this activity and the memo, null for a new one.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.MemorandumObj;
import com.jalnovia.ctc.aid.teacher.util.DateUtil;
import com.analytics.agent.PageTracker;

public class MemorandumCreateActivity extends FragmentActivity {
	EditText contentEdit;
	private TextView timeText;
	private Button saveButton;
	/**
	 * Set to the current time in onCreate even when an existing memo is edited; the shown time
	 * then comes from the memo instead.
	 */
	long createTime = 0L;

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_memorandum_create);

		saveButton = (Button) findViewById(R.id.top_bar_add);
		TextView titleText = (TextView) findViewById(R.id.top_bar_text);
		titleText.setText(R.string.top_bar_memorandum_create_title);

		contentEdit = (EditText) findViewById(R.id.memo_content_edit);
		timeText = (TextView) findViewById(R.id.memo_create_time);

		createTime = System.currentTimeMillis();

		timeText.setText(DateUtil.formatTime(createTime));

		Intent intent = getIntent();
		MemorandumObj obj = intent.getParcelableExtra("N");
		if (obj != null) {
			contentEdit.setText(obj.getContent());
			// getTimeSend must be a decimal millisecond string, because parseLong throws
			// NumberFormatException on anything else.
			timeText.setText(DateUtil.formatTime(Long.parseLong(obj.getTimeSend())));
			titleText.setText(R.string.top_bar_memorandum_edit_title);
		}

		// 光标停留在内容区域
		contentEdit.requestFocus();
		
		// A null obj here means a new memo is being created.
		saveButton.setOnClickListener(new MemorandumSaveClickListener(this, obj));
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}
}
