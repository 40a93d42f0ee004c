/*
 * Handles a tap on one cell of the image picker grid. The last cell opens the gallery. Every other
 * cell adds or removes its image path in the shared SendAlbumImagesTask.selectedImagePaths list,
 * and its background switches between selected and unselected. The position is fixed at
 * construction, so it must still match the adapter's item.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

final class GrowUpItemClickListener implements View.OnClickListener {
	final NoSortingImageAdapter adapter;
	private final int position;// 用来表示position
	private final View view;// 用于改变视图
	
	GrowUpItemClickListener(NoSortingImageAdapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 选择图片：如果已经选择，就去掉勾选，否则，改成已勾选状态
		if (position == adapter.getCount() - 1) {
			// 加号按钮
			GrowUpNoSortingActivity.pickFromGallery(adapter.activity);
		} else { 
			if (SendAlbumImagesTask.selectedImagePaths.contains(adapter.getItem(position))) {
				// 从选择图片中去掉
				SendAlbumImagesTask.selectedImagePaths.remove(adapter.getItem(position));
				view.setBackgroundResource(R.drawable.pic_unselected);
			} else {
				// 如果等于12张，不予加入，并且提示
				if (SendAlbumImagesTask.selectedImagePaths.size() == 12) {
					// The cap is 12 paths. With 12 already chosen, tapping an unselected cell only
					// shows this toast, but a selected cell can still be removed.
					ToastUtil.show("单次最多上传12张");
					return;
				}
				SendAlbumImagesTask.selectedImagePaths.add((String) adapter.getItem(position));
				view.setBackgroundResource(R.drawable.pic_selected);
			}
			view.invalidate();
		}
	}

}
