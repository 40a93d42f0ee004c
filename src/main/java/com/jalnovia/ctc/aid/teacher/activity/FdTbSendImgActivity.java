/*
 * Composes a post of text plus images and hands it to the feed screen for upload. imagePaths holds
 * the images passed in plus camera photos and shares one list with cameraPaths. selectedPaths
 * holds gallery picks, with descriptions kept in step. Preview and deletion both number imagePaths
 * first, then selectedPaths, so indexes line up across the two lists. Each picker, camera or
 * preview result updates these lists, then refreshes the grid and the send button. Sending joins
 * both lists into one "|"-separated string for FriendTribeHomeActivity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.ShareMessage;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.analytics.agent.PageTracker;

import java.io.File;
import java.util.ArrayList;

public class FdTbSendImgActivity extends BaseActivity{
	
	//头部发送
	TextView sendButton;
	//内容
	EditText contentEdit;
	//图片选择
	private GridView imageGrid;
	//图片适配器
	FdTbSendImgGridAdapter imageAdapter;
	//照相保存文件
	private ArrayList<String> cameraPaths = new ArrayList<String>();
	//选择照片来源
	private PopupWindow pickerPopup;
	
	//相机的文件名
	String cameraFileName;
	
	//相册选择路径，keep selection
	ArrayList<String> selectedPaths;
	//描述
	ArrayList<String> descriptions;
	//图片展示路径
	ArrayList<String> imagePaths;
	InputMethodManager inputMethodManager;
	
	private View.OnClickListener toolbarClickListener = new FdTbSendImgClickListener(this);
	
	//预览已选图片，可在预览界面删除
	void previewImages(int index){
		// Passes camera and passed-in images first, so the indexes returned under "r" for request
		// 10002 can be split back across the two lists.
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), FdTbSelectedImgsDetailActivity.class);
		intent.putExtra("f", getString(R.string.new_camera));
		intent.putExtra("i", index);
		ArrayList<String> paths = new ArrayList<String>();
		if(imagePaths != null){
			paths.addAll(imagePaths);
		}
		if(selectedPaths != null){
			paths.addAll(selectedPaths);
		}
		intent.putExtra("q", paths);
		startActivityForResult(intent, 10002);
	}
	
	//发送内容和图片到教友部落
	void sendMessage(){
		// An invisible send button means there is neither text nor an image, so a tap does
		// nothing.
		if(View.INVISIBLE != sendButton.getVisibility()){
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			String content = contentEdit.getText().toString();
			ArrayList<String> paths = new ArrayList<String>();
			if(imagePaths != null){
				paths.addAll(imagePaths);
			}
			if(selectedPaths != null){
				paths.addAll(selectedPaths);
			}
			// Needs text or at least one image; otherwise the screen stays open.
			if(!TextUtils.isEmpty(content) || paths.size() != 0){
				ShareMessage message = new ShareMessage();
				message.setContent(content);
				message.setUid(App.getInstance().getAccId());
				//图片路径以"|"分隔
				String imgpath = null;
				// Joins with "|": [a, b, c] gives "a|b|c"; with no images imgpath stays null.
				for(String path : paths){
					if(imgpath != null){
						path = imgpath + "|" + path;
					}
					imgpath = path;
				}
				message.setImgpath(imgpath);
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), FriendTribeHomeActivity.class);
				intent.putExtra("s", message);
				// With CLEAR_TOP and SINGLE_TOP, an existing feed instance is brought forward and
				// gets the message in onNewIntent, which starts the upload.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}
	
	//拍照
	void takePhoto(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Kept in a field because the result carries no path; request 20001 rebuilds the path from
		// this name.
		cameraFileName = String.valueOf(System.currentTimeMillis()) + ".jpeg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(FilePathConfig.rootDir + FilePathConfig.cameraDir + File.separator + cameraFileName)));
		startActivityForResult(intent, 20001);
	}
	
	//相册取照片
	void pickFromGallery(){
		Intent intent = new Intent();
		intent.putExtra("b", true);
		intent.putExtra("r", getString(R.string.choose_photo));
		intent.putExtra("d", descriptions);
		// Keeps camera and gallery images together within 40: with 3 camera photos the picker
		// allows 37.
		intent.putExtra("m", 40 - (imagePaths == null ? 0 : imagePaths.size()));
		intent.setClass(getApplicationContext(), ShowPhotoActivity.class);
		startActivityForResult(intent, 10001);
	}
	
    final void updateSendVisibility(){
		String content = contentEdit.getText().toString();
		
		// A grid count of one or less counts as no images here.
		if(TextUtils.isEmpty(content) && imageAdapter.getCount() <= 1){
			sendButton.setVisibility(View.INVISIBLE);
		}else{
			sendButton.setVisibility(View.VISIBLE);
		}
	}
	
	private View.OnClickListener popupClickListener = new FdTbSendImgButtonClickListener(this);
	
	/**
	 * 显示照片选择的PopupWindow
	 */
	public final void showPickerPopup(){
		// Toggles the picker: a showing popup is dismissed, otherwise it opens at the bottom,
		// anchored to the image grid.
		if(pickerPopup == null || pickerPopup.isShowing()){
			pickerPopup.dismiss();
		}else{
			pickerPopup.showAtLocation((View) findViewById(R.id.imagepicker), Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * 选择文件回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cases that return early (no data, no photo file, unknown request) skip the grid refresh
		// at the end.
		switch (requestCode) {
		case 10001:
			//接受多选文件回调
			if(data != null){
				//选中的文件路径
				selectedPaths = data.getStringArrayListExtra("z");
				//选中的文件对应描述
				descriptions = data.getStringArrayListExtra("d");
			}else{
				return;
			}
			break;
		case 10002:
			//删除图片
			if(data != null){
				// Indexes ticked in the preview, treated here as images to delete.
				ArrayList<Integer> deletedIndexes = data.getIntegerArrayListExtra("r");
				if(deletedIndexes != null){
					// Captured before any removal, so gallery indexes still map using the original
					// camera count.
					int cameraLength = 0;
					//camera
					if(imagePaths != null){
						cameraLength = imagePaths.size();
						// Walks downward so each removal leaves the lower indexes still to check
						// in place; j is an int, so remove() drops by position.
						for(int j = cameraLength - 1; j >= 0; j--){
							if(deletedIndexes.contains(j)){
								imagePaths.remove(j);
							}
						}
					}
					
					if(selectedPaths != null){
						// Example: with 2 camera and 3 gallery images and deletions [1, 3], camera
						// entry 1 goes, then j=3 removes gallery entry 1 and its description,
						// keeping those two lists aligned.
						for(int j = cameraLength + selectedPaths.size() - 1; j >= cameraLength; j--){
							if(deletedIndexes.contains(j)){
								selectedPaths.remove(j - cameraLength);
								descriptions.remove(j - cameraLength);
							}
						}
					}
				}
			}else{
				return;
			}
			break;
		case 20001:
			// Covers a canceled capture, where no file was written.
			if(null == cameraFileName || !FilePathConfig.isFileExist(cameraFileName, FilePathConfig.cameraDir)){
				return;
			}
			String filepath = FilePathConfig.rootDir + FilePathConfig.cameraDir + File.separator + cameraFileName;
			cameraPaths.add(filepath);
			// imagePaths now points at the same list as cameraPaths, so later photos show up
			// without another reassignment.
			imagePaths = cameraPaths;
			break;
		default:
			return;
		}
		imageAdapter.notifyDataSetChanged();
		updateSendVisibility();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the window opens with the keyboard hidden and the layout
		// not resized by it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		
		selectedPaths = getIntent().getStringArrayListExtra("s");
		descriptions = getIntent().getStringArrayListExtra("d");
		imagePaths = getIntent().getStringArrayListExtra("b");
		// Photos taken here are added after the images passed in.
		if (imagePaths != null) {
			// Makes both fields the same list, so photos taken here are appended to the passed-in
			// images.
			cameraPaths = imagePaths;
		}
		
		setContentView(R.layout.ft_fd_tb_send_img);
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		//初始化选择照片弹窗
		View popupView = View.inflate(this, R.layout.ft_album_at_img, null);
		//拍照
		popupView.findViewById(R.id.photograph_txt).setOnClickListener(popupClickListener);
		//相册取照片
		popupView.findViewById(R.id.gallery_txt).setOnClickListener(popupClickListener);
		//取消
		popupView.findViewById(R.id.cancel_txt).setOnClickListener(popupClickListener);
		// The popup is built once here and reused by every showPickerPopup call.
		pickerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		pickerPopup.setAnimationStyle(R.style.PopupWindowAnimation_Bottom);
		pickerPopup.setFocusable(true);
		pickerPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.ft_transparent_bg));
		
		
		findViewById(R.id.back_btn).setOnClickListener(toolbarClickListener);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.new_camera);
		
		sendButton = (TextView) findViewById(R.id.iv_right);
		sendButton.setOnClickListener(toolbarClickListener);
		
		contentEdit = (EditText) findViewById(R.id.et_sendmessage);
		contentEdit.addTextChangedListener(new FdTbSendImgTextWatcher(this));
		
		imageGrid = (GridView) findViewById(R.id.imagepicker);
		imageAdapter = new FdTbSendImgGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		//图片预览、删除
		imageGrid.setOnTouchListener(new FdTbSendImgTouchListener(this));
		imageGrid.setOnItemClickListener(new FdTbSendImgItemClickListener(this));
		
		//针对文件选择回来，检查发送可见性
		updateSendVisibility();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
