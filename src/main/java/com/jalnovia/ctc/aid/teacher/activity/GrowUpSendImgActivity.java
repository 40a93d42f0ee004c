/*
 * Publishes the chosen images to the chosen children's albums with a typed description. The
 * children shown here are a copy of SendAlbumImagesTask.selectedChildren taken in onCreate, so
 * later changes to the static list do not appear. publish shows a progress dialog and starts a
 * SendAlbumImagesTask. That task gets this activity's handler, the description text and a result
 * callback.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.AlbumNameAdapter;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;
import com.jalnovia.ctc.aid.teacher.widget.BusyDialog;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;

/**
 * 发布到成长相册：填写描述，把选中的图片上传到选中幼儿的相册，显示上传进度。
 */
public class GrowUpSendImgActivity extends BaseActivity {

	InputMethodManager inputMethodManager;
	//上传进度
	BusyDialog progressDialog;
	//描述
	private EditText contentEdit;

	/**
	 * Created at field initialisation, before onCreate, and later handed to every
	 * SendAlbumImagesTask this activity starts.
	 */
	private Handler handler = new GrowUpSendImgHandler(this);

	//发布
	static void publish(GrowUpSendImgActivity activity){
		// The dialog is shown before the task starts, so it covers the whole upload. It is built
		// in onCreate, so publish must not run before onCreate.
		activity.progressDialog.show();
		new SendAlbumImagesTask(activity.handler, activity.contentEdit.getText().toString(),
				new GrowUpSendImgResultCallback(activity)).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growup_send_img);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// One listener instance serves both the top bar and the save button, so it must tell them
		// apart by view.
		View.OnClickListener clickListener = new GrowUpSendImgClickListener(this);
		findViewById(R.id.top).setOnClickListener(clickListener);
		findViewById(R.id.btn_save).setOnClickListener(clickListener);
		contentEdit = (EditText) findViewById(R.id.et_sendmessage);
		//已选幼儿
		((ListView) findViewById(R.id.child_list)).setAdapter(new AlbumNameAdapter(this,
				new ArrayList<QueryAlbumChild>(SendAlbumImagesTask.selectedChildren)));

		// Touching outside cannot dismiss the dialog. A back-key cancel goes to
		// GrowUpSendImgCancelListener.
		progressDialog = new BusyDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new GrowUpSendImgCancelListener(this));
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
