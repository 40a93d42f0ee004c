/*
 * Lets the teacher add gallery photos, pick which of them to share and which children receive
 * them, then open the publish page. The selections live in static lists on SendAlbumImagesTask
 * rather than in this activity. They are cleared in onCreate and after a successful publish, and
 * trimmed when the gallery choice changes. The Next button only opens GrowUpSendImgActivity when
 * both lists are non-empty. Request code 10001 is the gallery picker. A returned result code of
 * 10002 means the publish page succeeded.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.AlbumChildAdapter;
import com.jalnovia.ctc.aid.teacher.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.teacher.remote.ChildListRequest;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;

/**
 * 未分类照片：从手机相册添加照片，勾选要分享的照片（单次最多12张）和幼儿，再进入发布页。
 * 选择保存在 SendAlbumImagesTask 的静态列表里。
 */
public class GrowUpNoSortingActivity extends BaseActivity implements View.OnClickListener {

	//待分享的图片路径
	ArrayList<String> imagePaths = new ArrayList<String>();
	//图片在相册中的id，再次打开相册时保持选择
	private ArrayList<String> imageIds;
	/**
	 * Shared by reference with childAdapter. The load callback's results must go into this list
	 * object for the adapter to show them.
	 */
	ArrayList<QueryAlbumChild> childList = new ArrayList<QueryAlbumChild>();
	AlbumChildAdapter childAdapter;
	//已选幼儿数
	TextView selectedCountView;
	private NoSortingImageAdapter imageAdapter;

	//添加图片：打开相册多选
	static void pickFromGallery(GrowUpNoSortingActivity activity){
		Intent intent = new Intent(activity, ShowPhotoActivity.class);
		intent.putExtra("b", true);
		intent.putExtra("r", activity.getString(R.string.choose_photo));
		intent.putExtra("d", activity.imageIds);
		activity.startActivityForResult(intent, 10001);
	}

	public void back(View v){
		finish();
	}

	//下一步：选了图片和幼儿才进入发布页
	@Override
	public void onClick(View v) {
		// Both static selections are checked. Images alone or children alone only show the tip
		// toast.
		if (SendAlbumImagesTask.selectedImagePaths.isEmpty() || SendAlbumImagesTask.selectedChildren.isEmpty()) {
			ToastUtil.show(R.string.growup_choose_tip);
		} else {
			startActivityForResult(new Intent(this, GrowUpSendImgActivity.class), 10002);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent (for example, when the gallery is backed out of) skips this branch and
		// falls to the later checks.
		if (requestCode == 10001 && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("z");
			imagePaths.clear();
			if (paths != null) {
				imagePaths.addAll(paths);
			}
			// The returned ids are stored so the next gallery launch can restore the same
			// selection.
			imageIds = data.getStringArrayListExtra("d");
			// 去掉已不在相册选择里的图片
			SendAlbumImagesTask.selectedImagePaths.retainAll(imagePaths);
		} else if (resultCode == 10002) {
			// 发布成功，清空选择，可继续分享给其他幼儿
			SendAlbumImagesTask.selectedImagePaths.clear();
			// This branch is chosen by the result code alone, whatever the request code was. After
			// clearing, the adapter and counter are refreshed so no child stays checked and the
			// count reads 0.
			SendAlbumImagesTask.selectedChildren.clear();
			childAdapter.notifyDataSetChanged();
			selectedCountView.setText(getString(R.string.str_selected, 0));
		} else {
			// Any other result changes nothing, so the grid refresh below is skipped.
			return;
		}
		// Reached after either branch above, because the image paths or the image selection may
		// have changed.
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growup_nosorting);
		// 静态选择会比界面活得久，每次进入重新选择
		SendAlbumImagesTask.selectedImagePaths.clear();
		SendAlbumImagesTask.selectedChildren.clear();

		// The iv_right view is the Next button handled by onClick above.
		findViewById(R.id.iv_right).setOnClickListener(this);
		imageAdapter = new NoSortingImageAdapter(this);
		((GridView) findViewById(R.id.image_grid)).setAdapter(imageAdapter);

		selectedCountView = (TextView) findViewById(R.id.tv_selected_count);
		// The counter starts at 0, matching the selections just cleared.
		selectedCountView.setText(getString(R.string.str_selected, 0));
		childAdapter = new AlbumChildAdapter(this, childList);
		ListView childListView = (ListView) findViewById(R.id.child_list);
		childListView.setAdapter(childAdapter);
		childListView.setOnItemClickListener(new NoSortingItemClickListener(this));

		// Uses the same account-id request as the child list screen. NoSortingLoadCallback is
		// expected to fill childList.
		new ChildListRequest().fetchChildList(App.getInstance().getAccId(), new NoSortingLoadCallback(this));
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
