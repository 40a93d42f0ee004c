/*
 * Gallery picker that lists every image in the device's external media store in a grid and tracks
 * which ones are selected. loadPhotos queries the store once in onCreate, fills the adapter with
 * id/path maps, and collects all ids in photoIds. selectedIds starts from the intent and is
 * replaced when a result comes back for request code 1000. The count button shows the title
 * followed by the number selected, refreshed at both points. getPathsByIds maps chosen ids back to
 * file paths through the adapter's data.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择手机相册图片的页面
 */
public class ShowPhotoActivity extends BaseActivity {
	
	/**
	 * Static, so the limit read from the intent in onCreate is shared by every instance of this
	 * class; it defaults to 40.
	 */
	static int maxSelectCount = 40;//最多选择40张图片

	int pageIndex;
	
	boolean multiSelect = false;
	String title;
	ArrayList<String> selectedIds;//保存所有选中图片的ID
	ArrayList<String> photoIds;//保存所有图片的ID
	
	PhotoGridAdapter adapter;
	private ContentResolver resolver;
	
	private GridView gridView;
	private Button confirmButton;
	Button countButton;
	
	/**
	 * One listener handles both the confirm and the count buttons.
	 */
	private View.OnClickListener clickListener = new ShowPhotoClickListener(this);
	
	/**
	 * 将图片ID列表转换为对应的图片路径列表
	 */
	ArrayList<String> getPathsByIds(ArrayList<String> ids){
		// Returns null, not an empty list, for null or empty input. Paths come out in the order of
		// ids, so each path lines up with its id.
		if (ids != null && ids.size() != 0) {
			ArrayList<String> paths = new ArrayList<String>();
			for (String id : ids) {
				// Every id scans the whole adapter list. An id with no matching map adds nothing,
				// and an id that appears twice in ids adds its path twice.
				for (HashMap<String, String> map : adapter.data) {
					if (id.equals(map.get("id"))) {
						paths.add(map.get("p"));
					}
				}
			}
			return paths;
		}
		return null;
	}
	
	private void loadPhotos(){//讲从数据库中得到的图片数据及ID装载
		ArrayList<HashMap<String, String>> paths = new ArrayList<HashMap<String, String>>();//声明HashMap数组保存图片路径，MAP为图片id和图片路径
		photoIds = new ArrayList<String>();//声明ArrayList<String>数组保存所有图片ID
		String columns[] = new String[] { Media._ID, Media.DATA };//要查询的字段
		resolver = getContentResolver();//获取ContentResolver,跨程序访问
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, columns,null, null, null);//从所有的图片数据库里得到相册图片数据
		if (cursor != null && cursor.moveToFirst()) {//如果图片数据不为空
			int idIndex = cursor.getColumnIndex(Media._ID);//从Columns里得到相册图片ID
			int pathIndex = cursor.getColumnIndex(Media.DATA);//从Columns里得到相册图片路径
			do {//重复执行
				int id = cursor.getInt(idIndex);//得到每一条图片ID
				String path = cursor.getString(pathIndex);//得到每一条图片路径
				HashMap<String, String> map = new HashMap<String, String>();//将该ID和路径做成MAP
				// Ids are stored as strings so they compare directly with the string ids in
				// selectedIds and the intent lists.
				map.put("id", id + "");//向MAP中加入ID
				map.put("p", path);//向MAP中加入路径
				photoIds.add(id+"");//记录图片ID
				paths.add(map);//在数据ArrayList中加入该MAP映射
			} while (cursor.moveToNext());
		}
		// The cursor is closed even when it held no rows.
		if (cursor != null) {
			cursor.close();
		}
		// The adapter's list is replaced, not appended to, so each load starts from scratch.
		adapter.data = paths;//将之前得到的所有图片路径及ID的map数据传给adapter
		adapter.notifyDataSetChanged();//刷新adapter
	}
	
	public void back(View view){
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1000://选择结果返回时
			// The list under "r" replaces the local selection outright; getStringArrayListExtra
			// gives null when it is absent, which the count text shows as 0.
			selectedIds = data.getStringArrayListExtra("r");
			// Invalidating, rather than just notifying a change, makes the grid rebuild its cells
			// so check marks match the new selection.
			adapter.notifyDataSetInvalidated();
			// For example, a title "Send" with 3 selected ids shows "Send(3)".
			countButton.setText(title + "("+(selectedIds == null?"0":selectedIds.size())+")");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("r");//得到传入的数据title
		multiSelect = getIntent().getBooleanExtra("b", false);//得到穿入的数据multiSelect
		selectedIds = getIntent().getStringArrayListExtra("d");//得到传入的数据selectedIds
		maxSelectCount = getIntent().getIntExtra("m", 40);//得到传入的数据maxSelectCount,默认40张图片
		setContentView(R.layout.activity_show_photos);//加载该页面
		// The right-hand title-bar button is hidden on this screen.
		findViewById(R.id.update_password_btn).setVisibility(View.GONE);//隐藏标题栏右侧按钮
		((TextView) findViewById(R.id.includer_text)).setText(R.string.show_photos);//设置标题
		gridView = (GridView) findViewById(R.id.gridView);
		confirmButton = ((Button)findViewById(R.id.confirm));
		confirmButton.setOnClickListener(clickListener);
		countButton = ((Button)findViewById(R.id.count));
		countButton.setText(title + "("+(selectedIds == null?"0":selectedIds.size())+")");
		countButton.setOnClickListener(clickListener);
		adapter = new PhotoGridAdapter(this);//使用接收数据到gridView中的adapter
		gridView.setAdapter(adapter);//给gridView设置adapter
		gridView.setOnItemClickListener(new ShowPhotoItemClickListener(this));//设置gridView的点击事件
		loadPhotos();//将从数据库中得到的图片数据及ID装载
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.PageTracker.onResume(this);
	}
}
