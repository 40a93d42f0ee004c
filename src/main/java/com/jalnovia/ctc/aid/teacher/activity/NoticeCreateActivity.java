/*
 * Composes a notice for one or more classes and submits it. Tapping the class row opens
 * ChoseClassesActivity for a result. On RESULT_OK, the static selection list in ClassListLoader is
 * turned into semicolon-joined id and name strings kept in fields. Tapping the right-hand button
 * checks the trimmed content and those strings, then shows a modal progress dialog. It then passes
 * everything to a lazily created NoticeAddRequest, along with a callback that receives the dialog,
 * and the request is released in onDestroy.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.jalnovia.ctc.aid.teacher.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.teacher.remote.ClassListLoader;
import com.jalnovia.ctc.aid.teacher.remote.NoticeAddRequest;

import com.analytics.agent.PageTracker;

public class NoticeCreateActivity extends FragmentActivity implements View.OnClickListener{
	
	private NoticeAddRequest noticeService;
	/**
	 * Semicolon-joined ids of the chosen classes. It stays empty until a selection returns, and
	 * the send step stops while it or classNames is empty.
	 */
	private String classIds="";
	private String classNames="";
	private TextView classText;
	private EditText contentEdit;
	private EditText titleEdit;
	
	public void back(View v){
		finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK rebuilds the strings, so any other result keeps the earlier choice. An
		// empty selection leaves both fields empty and clears the label.
		if(resultCode==RESULT_OK){
			classIds="";classNames="";
			if(ClassListLoader.selectedClasses.size()>0){
				for (ClassesForNotice classe : ClassListLoader.selectedClasses) {
					classIds+=classe.getClassId()+";";
					classNames+=classe.getClassName()+";";
				}
				// Drops the trailing separator: classes 3 and 7 first give "3;7;" and then "3;7".
				classIds = classIds.substring(0,classIds.length()-1);
				classNames = classNames.substring(0,classNames.length()-1);
			}
			classText.setText(classNames);
		}
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.layout_class:
			Intent i = new Intent(this,ChoseClassesActivity.class);
			startActivityForResult(i, 0);
			break;
		
		case R.id.right:
			String title = titleEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			
			// Only the content is required; an empty title is sent as it is.
			if("".equals(content)){
				ToastUtil.show(R.string.notice_content_not_empty);
				break;
			}
			
			if("".equals(classText)){
				ToastUtil.show(R.string.notice_class_not_empty);
				break;
			}
			
			if(null==noticeService){
				noticeService = new NoticeAddRequest();
			}
			
			
			if("".equals(classIds)||"".equals(classNames)){
				ToastUtil.show(R.string.notice_class_not_empty);
				break;
			}
			
			ProgressDialog pd = new ProgressDialog(this);
			pd.setCanceledOnTouchOutside(false);
			pd.setOnCancelListener(new NoticeCreateCancelListener(this));
			pd.setMessage(getResources().getString(R.string.notice_creatting));
			pd.show();
			pd.setContentView(R.layout.loading_process_dialog_anim);
			
			// The sender name is the nickname from the cached user info, or the login name when no
			// user info is loaded.
			noticeService.addNotice(classIds, classNames,
							App.getInstance().getAccId(),
							App.getInstance().getUserInfo()==null?App.getInstance().getLoginName():App.getInstance().getUserInfo().getNickName(),
							title,
							content,
							new NoticeCreateResultCallback(this, pd));
		}
	} 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_create);
		
		findViewById(R.id.right).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.center);
		
		title.setText(R.string.notice_send);
		classText = (TextView) findViewById(R.id.class_s);
		contentEdit = (EditText) findViewById(R.id.content);
		titleEdit = (EditText) findViewById(R.id.title);
		findViewById(R.id.layout_class).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (noticeService != null) {
			noticeService.release();
			noticeService=null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// statistic page
		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// statistic page
		PageTracker.onResume(this);
	}
}
