/*
 * Sends an attendance note for dates chosen earlier. The date strings arrive in the "ARRAY" extra;
 * the confirm button rejects an empty or missing list and otherwise turns each string into a
 * ConfirmDate. It then shows a progress dialog and sends the dates, the note and the school, class
 * and child ids from App through AttendanceAddRequest. CaldroidSendCallback gets the dialog with
 * the reply, and onDestroy cancels any pending send.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.ConfirmDate;
import com.jalnovia.ctc.aid.teacher.remote.AttendanceAddRequest;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.util.ArrayList;

/**
 * 提交所选日期考勤说明的页面
 */
public class CaldroidTxtActivity extends FragmentActivity implements OnClickListener {

	private EditText contentEdit;
	private ArrayList<String> dateStrings;
	private Button confirmButton;

	public void back(View v) {
		finish();
	}

	private AttendanceAddRequest api;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// The dates come from the launching intent, so a missing extra leaves dateStrings
			// null.
			if (dateStrings == null || dateStrings.size() == 0) {
				ToastUtil.show(R.string.attendance_choose_date_error);
				return;
			}
			
			String content = contentEdit.getText().toString();
			if (api == null) {
				api = new AttendanceAddRequest();
			}
			// A second tap while a send is running does nothing.
			if (!api.isRunning()) {
				ArrayList<ConfirmDate> times = new ArrayList<ConfirmDate>();
				ConfirmDate time;
				for (String dateString : dateStrings) {
					time = new ConfirmDate();
					time.setDate(dateString);
					times.add(time);
				}
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
				// Cancelling the dialog is handled by CaldroidTxtCancelListener.
				progressDialog.setOnCancelListener(new CaldroidTxtCancelListener(this));
				progressDialog.setMessage(getResources().getString(R.string.attendance_loading));
				progressDialog.show();
				// Called after show so the custom layout replaces the one the dialog builds when
				// first shown.
				progressDialog.setContentView(R.layout.progress_dialog_layout);
				// The empty note is still sent; only the date list is checked.
				api.sendAttendance(App.getInstance().getSchoolId(), App.getInstance().getClassId(), App.getInstance().getChildId(), content, times, new CaldroidSendCallback(this, progressDialog));

				}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caldroidtxt);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.attendance_title);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		dateStrings = getIntent().getStringArrayListExtra("ARRAY");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (api != null) {
			api.cancel();
			api = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPageEnd(this);
	}
}
