/*
 * A page for choosing classes for a notice. onCreate shows a progress dialog and asks
 * ClassListLoader for the account's classes in the school; ChoseClassesQueryCallback receives the
 * result with the dialog. Choices live in the static ClassListLoader.selectedClasses, not in this
 * page: a row tap toggles one class and confirm_btn selects all loaded ones. confirm_checkAll_btn
 * only closes the page, and the adapter reads the same static list when it redraws rows.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.ClassForNoticeAdapter;
import com.jalnovia.ctc.aid.teacher.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.teacher.remote.ClassListLoader;

import java.util.ArrayList;

/**
 * 班级列表
 */
public class ChoseClassesActivity extends FragmentActivity implements OnClickListener, OnItemClickListener {

	private ListView listView;
	public void back(View v) {
		finish();
	}
	
	private ClassListLoader classListLoader;
	ClassForNoticeAdapter adapter;
	
	
	/**
	 * The adapter wraps this list, so rows appear only once the callback fills it.
	 */
	ArrayList<ClassesForNotice> classes = new ArrayList<ClassesForNotice>();
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// Here confirm_btn selects every loaded class by replacing the shared
			// ClassListLoader.selectedClasses with the full list.
			if (classes != null && classes.size()>0) {
				ClassListLoader.selectedClasses.clear();
				ClassListLoader.selectedClasses.addAll(classes);
				adapter.notifyDataSetChanged();
			}
			break;
		// Closes with RESULT_OK and no data. The selection stays in the static
		// ClassListLoader.selectedClasses.
		case R.id.confirm_checkAll_btn:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_classes);
		
		findViewById(R.id.confirm_btn).setOnClickListener(this);
		findViewById(R.id.confirm_checkAll_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.choseClasses_send);
		
		listView = (ListView) findViewById(R.id.class_list);
		adapter = new ClassForNoticeAdapter(this, classes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		// Cancelling the dialog is handled by ChoseClassesCancelListener.
		progressDialog.setOnCancelListener(new ChoseClassesCancelListener(this));
		progressDialog.setMessage(getResources().getString(R.string.attendance_loading));
		progressDialog.show();
		progressDialog.setContentView(R.layout.progress_dialog_layout);
		
		if (classListLoader == null) {
			classListLoader = new ClassListLoader();
		}
		// Each page makes its own loader, but the selection it fills is static and is not cleared
		// here, so earlier choices carry over.
		classListLoader.fetchClassList(App.getInstance().getAccId(), App.getInstance().getSchoolId(), new ChoseClassesQueryCallback(this, progressDialog));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ClassesForNotice classForNotice = (ClassesForNotice)adapter.getItem(position);
		if (classForNotice != null) {
			// contains and remove use the equals of ClassesForNotice, so tapping a row twice
			// unselects it only if equals matches the same class.
			if (ClassListLoader.selectedClasses.contains(classForNotice)) {
				ClassListLoader.selectedClasses.remove(classForNotice);
			} else {
				ClassListLoader.selectedClasses.add(classForNotice);
			}
			
			// Redraws rows so their selected state matches the shared list.
			adapter.notifyDataSetChanged();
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
