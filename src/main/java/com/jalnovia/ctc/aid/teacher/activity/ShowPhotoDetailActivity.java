/*
 * Full-screen pager over photo ids passed in the intent, where the user checks or unchecks each
 * photo and gets the selection back on return. onCreate resolves each id to a file path with one
 * media-store query per id and clamps the start position. It then wires the pager, its adapter and
 * page listener, and a check icon in the title bar. toggleSelection edits selectedIds for the
 * current page, keeping to maxSelectCount in multi-select mode and to one entry otherwise. finish
 * always puts selectedIds under "r" with RESULT_OK, so every way out returns the selection.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;

public class ShowPhotoDetailActivity extends BaseActivity{
	
	/**
	 * Static, so the limit set from the intent in onCreate is shared by all instances; it defaults
	 * to 40.
	 */
	static int maxSelectCount = 40;
	
	private View.OnClickListener clickListener = new ShowPhotoDetailClickListener(this);
	
	boolean multiSelect = false;
	int position;//记录图片在本页面缩略图中的位置
	
	ViewPager pager;//继承ViewGroup类,设置手势事件.真正使用的时候,ViewPager的内容就是View对象
	ImageView checkIcon;
	ArrayList<String> photoIds;//记录所有图片ID
	ArrayList<String> selectedIds;//记录所有选择图片的ID
	ArrayList<String> filePaths;//记录所有图片路径
	private ContentResolver resolver;
	
	/**
	 * 根据图片是否已被选择更新右上角的选择图标
	 * @param position 图片的位置
	 */
	void updateCheckIcon(int position){
		// The page index is used directly as an index into photoIds.
		String photoId = photoIds == null ? null : photoIds.get(position);
		if(selectedIds != null && selectedIds.contains(photoId)){//图片在早先已经被选择
			checkIcon.setImageResource(R.drawable.btn_check_buttonless_on);
		}else{
			checkIcon.setImageResource(R.drawable.btn_check_buttonless_off);
		}
	}
	
	/**
	 * 切换当前图片的选择状态，多选时不超过最大数量，单选时先清空已选
	 */
	void toggleSelection(){
		// Does nothing until onCreate has built the path list.
		if(filePaths != null){
			if(selectedIds == null){
				selectedIds = new ArrayList<String>();
			}
			int current = pager.getCurrentItem();
			String photoId = photoIds.get(current);
			// The deselect branch comes first, so an already chosen photo can always be unchecked
			// even when the limit is reached.
			if(selectedIds.contains(photoId)){
				selectedIds.remove(photoId);
				checkIcon.setImageResource(R.drawable.btn_check_buttonless_off);
			}else{
				if(multiSelect){
					// With maxSelectCount 40 and 40 already chosen, tapping a 41st photo returns
					// without adding it or changing the icon.
					if(selectedIds.size() >= maxSelectCount){
						return;
					}
				}else{
					// In single-select mode, clearing first makes the new id replace any earlier
					// choice, leaving exactly one.
					selectedIds.clear();
				}
				selectedIds.add(photoId);
				checkIcon.setImageResource(R.drawable.btn_check_buttonless_on);
			}
		}
	}
	
	public void back(View view){
		finish();
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// selectedIds is null if none was passed in and nothing was toggled; the caller then
		// receives no list.
		intent.putStringArrayListExtra("r", selectedIds);//在回到调用的页面时将要选择的照片传输会到调用该页面的主页面
		setResult(Activity.RESULT_OK, intent);//设置返回到调用的页面的RESULT状态为OK
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getIntent().getIntExtra("i", 0);//接收到数据整数类型i
		selectedIds = getIntent().getStringArrayListExtra("r");//接收到数据ArrayList<String>类型r
		multiSelect = getIntent().getBooleanExtra("b", false);//接收到布尔类型数据b
		photoIds = getIntent().getStringArrayListExtra("q");//接收到数据ArrayList<String>类型q
		maxSelectCount = getIntent().getIntExtra("m", 40);//接收到数据整数类型maxSelectCount
		
		if(resolver == null){
			resolver = getContentResolver();//获取ContentResolver,跨程序访问
		}
		filePaths = new ArrayList<String>();
		String[] cols = new String[]{Media._ID, Media.DATA};
		for(String id: photoIds){//对所有图片ID进行遍历
			// An id with no matching row is skipped, so filePaths can end up shorter than
			// photoIds.
			Cursor cur = resolver.query(Media.EXTERNAL_CONTENT_URI, cols, "_id=?", new String[]{id}, null);//通过ID从数据库中检索图片
			if(cur != null && cur.moveToFirst()){
				int idx = cur.getColumnIndex(Media.DATA);//得到该图片路径位置信息
				filePaths.add(cur.getString(idx));//得到对应图片路径
			}
			if(cur != null){
				cur.close();
			}
		}
		// For example, with 10 paths a position of 12 gives 12 + 1 > 10, so it becomes 9, the last
		// page; a position of 3 stays 3.
		position = position + 1 > filePaths.size() ? filePaths.size() - 1 : position;//判断图片位置参数是否正确，如有错则重置为最后一张图片
		setContentView(R.layout.activity_show_photo_detail);
		TextView textView = (TextView) findViewById(R.id.includer_text);//得到文本按钮
		// The counter shows a one-based page number, such as "4 / 10" for position 3.
		textView.setText((position + 1) + " / " + (filePaths == null ? 0: filePaths.size()));//设置文本按钮显示的文字
		
		checkIcon = (ImageView) findViewById(R.id.update_password_btn);//得到选择图片按钮对象
		checkIcon.setOnClickListener(clickListener);//给该按钮设置点击事件
		pager = (ViewPager) findViewById(R.id.view_pager);//得到ViewPager对象
		
		// Keeps up to 3 pages on each side of the current one alive, so nearby images are not
		// rebuilt on every swipe.
		pager.setOffscreenPageLimit(3);//设置图片缓冲数
		pager.setAdapter(new PhotoPagerAdapter(this));
		// Set after the adapter is attached, since the pager needs its pages before it can jump to
		// one.
		pager.setCurrentItem(position);//设置pager所显示的页面
		pager.setOnPageChangeListener(new PhotoPageChangeListener(this, textView));
		updateCheckIcon(position);//初始化右上角的选择图标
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
