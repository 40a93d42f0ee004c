/*
 * Shows a user's profile and lets the signed-in user replace their own portrait. onCreate reads
 * the user id, type, origin flag, chat id and portrait URL from the intent. When the id matches
 * the signed-in account and cached user info exists, the cached user is shown at once; otherwise a
 * UserInfoRequest fetches it with a PersonalUserResultCallback bound to this activity. The
 * portrait flow chains activity results: a gallery pick (code 1) or a camera file (code 20001)
 * goes to the system crop screen (code 2), and its bitmap is scaled, saved and uploaded by a
 * background task. finish reports the resultCode field, which onPortraitUploaded sets to 200.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.DemoHXSDKHelper;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.jalnovia.ctc.aid.teacher.entity.Classes;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.remote.UserInfoRequest;

import com.analytics.agent.PageTracker;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
	ImageView avatarView;
	private TextView nameText,classText,phoneText,emailText;
	private View editLayout;
	private String userId = null;
	private String userType = null;
	private String headUrl = null;
	User user = null;
	/**
	 * Overwritten from the "F" extra; a missing extra makes it null, which compares as not "1".
	 * When it is "1", the edit text and logout button are hidden.
	 */
	private String fromFlag = "0";
	/**
	 * True only when the shown id matches the signed-in account and cached user info exists. It
	 * gates the avatar click and keeps the bottom layout hidden.
	 */
	private boolean isSelf;
	private String imId;
	private UserInfoRequest userService = null;
	private String photoFileName;
	private String cameraDir = FilePathConfig.rootDir+FilePathConfig.cameraDir;
	String avatarFileName;
	String avatarDir = FilePathConfig.rootDir+FilePathConfig.portraitDir;
	Handler handler = new PersonalPortraitHandler(this);
	int resultCode = RESULT_CANCELED;

	/**
	 * Marks a finished upload so that finish reports 200 to the caller instead of RESULT_CANCELED.
	 */
	static void onPortraitUploaded(PersonalActivity activity) {
		activity.resultCode = 200;
	}

	/**
	 * Needs user to be set before it is called. The bottom layout is visible only when fromFlag is
	 * "1" and the profile belongs to someone else; every other case hides it.
	 */
	final void showUserInfo(){
		
		nameText.setText(user.getNickName());
		phoneText.setText(user.getPhone());
		emailText.setText(user.geteMail());
		
		if("1".equals(fromFlag)){
			if(!isSelf){
				editLayout.setVisibility(View.VISIBLE);
			}else{
				editLayout.setVisibility(View.INVISIBLE);
			}
		}else{
			editLayout.setVisibility(View.INVISIBLE);
		}
		
		findViewById(R.id.send_message).setOnClickListener(this);
		findViewById(R.id.phone).setOnClickListener(this);
		
		// The first class is read from the user's private field "list" by reflection. A missing
		// field, a null list or an empty list throws, and the catch only logs it, so the class
		// label stays unchanged.
		try {
			Field listField = user.getClass().getDeclaredField("list");
			if(null != listField) {
				if(!listField.isAccessible()){
				    listField.setAccessible(true);
				}
				
				@SuppressWarnings("unchecked")
				ArrayList<Classes> classList = (ArrayList<Classes>) listField.get(user);
				
				Classes classes = classList.get(0);
				if(null != classes) {
					classText.setText(classes.getClassName());
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks the system crop screen for a square 320x320 crop, returned inline as a bitmap under
	 * "data" in the result extras. The result arrives with request code 2.
	 */
	private void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	
	@Override
	public void finish() {
		// This reports the field resultCode, which stays RESULT_CANCELED unless other code
		// changes it.
		setResult(resultCode);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Here the parameter shadows the field. RESULT_CANCELED means the user backed out, so
		// nothing happens.
		if(resultCode==RESULT_CANCELED) return;
		switch (requestCode) {
		case 20001:
			// The camera file sits under the SD card camera directory, so it is cropped only when
			// storage is mounted.
			if(FilePathConfig.isSdcardMounted()){
				cropPhoto(Uri.fromFile(new File(cameraDir+File.separator+photoFileName)));
			}else{
				ToastUtil.show(R.string.imput_helper_nopic_toast_2);
			}
			break;
		case 1:
			// The gallery result's URI goes straight to the crop screen.
			cropPhoto(data.getData());
			break;
		case 2:
			// A crop that brings no picture uploads nothing, not the file of an earlier crop.
			avatarFileName = null;
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.getParcelable("data") != null) {
				    Bitmap photo = extras.getParcelable("data");
				    
				    // 固定为 160X160
				    Matrix matrix = new Matrix();
			        int sourceWidth = photo.getWidth();
			        int sourceHeight = photo.getHeight();
					// Scales each side separately to 160 pixels, so the aspect ratio is not kept.
					// A 320x320 crop gets factors 0.5 and 0.5, while a 300x200 bitmap would get
					// about 0.533 and 0.8.
					float scaleWidth = 160,scaleHeight=160;  
					scaleWidth = scaleWidth/sourceWidth;
					scaleHeight = scaleHeight/sourceHeight;
					matrix.postScale(scaleWidth, scaleHeight);
					photo = Bitmap.createBitmap(photo, 0, 0,sourceWidth, sourceHeight, matrix, true);
					
				    // The name joins the school id, the account id and the current time in whole
				    // seconds. For example, school 4 and account 9 at 5,000 ms give "4_9_5.jpg".
				    avatarFileName = App.getInstance().getSchoolId()+"_"+App.getInstance().getAccId()+"_"+(int)(System.currentTimeMillis()/1000)+ ".jpg";
			        FilePathConfig.saveBitmap(photo, avatarDir+File.separator+avatarFileName, 90);
				}
				
				String photoPath = avatarDir+File.separator+avatarFileName;
				File photoFile = new File(photoPath);
				
				// With extras but no bitmap, the name is still null, so the path ends in "null"
				// and the toast shows. A real file is uploaded by PersonalPortraitUploadTask.
				if (photoFile.exists()&&photoFile.isFile()) {
					new PersonalPortraitUploadTask(this).execute(photoFile);
				}else{
					ToastUtil.show(R.string.user_portrait_error);
				}
				
			 }
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.avatar:
			if(FilePathConfig.isSdcardMounted()){
				Intent intent = new Intent();
				intent.setType("image/*"); //选择图片
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 1);
			}else{
				ToastUtil.show(R.string.imput_helper_nopic_toast_2);
			}
			break;
		// Logging out clears the saved password and then ends the whole process with System.exit.
		case R.id.quit:
			DemoHXSDKHelper.getInstance().logout(null);
			App.getInstance().setPwd("");
			System.exit(0);
			break;
		case R.id.send_message:
			// Chat opens only when an IM id arrived in the intent.
			if(imId!=null){
				startActivity(new Intent(this, ChatActivity.class).putExtra("chatType", 1).putExtra("userId", imId));
			}
			break;
		case R.id.phone:
			// Dials directly with ACTION_CALL using the trimmed phone label; an empty label does
			// nothing.
			if(phoneText.getText().toString().trim().length()!=0){
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneText.getText().toString().trim())));
			}
			break;
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info);
		Intent i = getIntent();
		userId = i.getStringExtra("ID");
		userType = i.getStringExtra("T");
		fromFlag = i.getStringExtra("F");
		imId = i.getStringExtra("IM");
		headUrl = i.getStringExtra("HD");
		
		View logout = findViewById(R.id.quit);
		logout.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		View editText = findViewById(R.id.edit_text);
		nameText = (TextView) findViewById(R.id.nameValue);
		classText = (TextView) findViewById(R.id.class_value);
		phoneText = (TextView) findViewById(R.id.phoneValue);
		emailText = (TextView) findViewById(R.id.emailValue);
		avatarView = (ImageView) findViewById(R.id.avatar);
		editLayout = findViewById(R.id.buttom_layout);
		editLayout.setVisibility(View.INVISIBLE);
		
		if("1".equals(fromFlag)){
			editText.setVisibility(View.GONE);
			logout.setVisibility(View.GONE);
		}
		

		CommonUtils.displayPortrait(avatarView, headUrl);
		
		// The cached profile is used only for the signed-in account's own id. Any other id, or
		// missing cached data, is fetched remotely with the id and type from the intent.
		if(App.getInstance().getUserEntity()!=null&&App.getInstance().getUserInfo()!=null&&App.getInstance().getAccId().equals(userId)){
			user = App.getInstance().getUserInfo();
			isSelf = true;
			showUserInfo();
		}else{
			isSelf = false;
			if (userService == null) {
				userService = new UserInfoRequest();
			}
			userService.fetchUserInfo(userId, userType, new PersonalUserResultCallback(this));
		}
		
		// Only the owner can tap the avatar, which starts the gallery pick.
		if(isSelf){
			avatarView.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases and drops the remote request, if one was created.
		if (userService != null) {
			userService.release();
			userService=null;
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
