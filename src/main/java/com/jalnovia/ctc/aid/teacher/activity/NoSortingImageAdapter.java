/*
 * Grid adapter for GrowUpNoSortingActivity that lists the activity's image paths followed by one
 * extra "add picture" cell. Each cell shows a Bitmap directly or loads a file path through
 * ImageLoader. Its background marks whether the path is in SendAlbumImagesTask.selectedImagePaths.
 * Taps go to a GrowUpItemClickListener built with the position and the cell view.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.remote.SendAlbumImagesTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class NoSortingImageAdapter extends BaseAdapter {

	final GrowUpNoSortingActivity activity;
	/**
	 * Unlike the album pager, these options cache in memory but not on disk, and show a default
	 * picture while an image loads.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnLoading(R.drawable.default_picture).build();

	NoSortingImageAdapter(GrowUpNoSortingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The count is one more than the number of paths, e.g. 3 paths give 4 cells with the add
		// button at position 3, and a null list still gives the single add cell.
		int count;
		if (activity.imagePaths == null) {
			count = 0;
		} else {
			count = activity.imagePaths.size();
		}
		// 最后一项是添加图片按钮
		return count + 1;
	}

	@Override
	public final Object getItem(int position) {
		return activity.imagePaths == null ? null : activity.imagePaths
				.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.add_image,
					null);
		}

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.image);

		// The last position is always the add button, so it gets the fixed icon and the unselected
		// background.
		if (position == getCount() - 1) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageResource(R.drawable.add_picture);
			convertView
					.setBackgroundResource(R.drawable.bg_select_bg);
		} else {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Object imageData = getItem(position);
			if (imageData instanceof Bitmap) {
				imageView.setImageBitmap((Bitmap) imageData);
			} else {
				ImageLoader.getInstance().displayImage(
						"file://" + (String) imageData, imageView,
						displayOptions);
			}
			// The background is set in both branches because a recycled convertView may still
			// carry the selected look from another position.
			if (SendAlbumImagesTask.selectedImagePaths
					.contains((String) imageData)) {
				convertView
						.setBackgroundResource(R.drawable.bg_select_selected);
			} else {
				convertView
						.setBackgroundResource(R.drawable.bg_select_bg);
			}
		}

		// A new listener is attached on every bind because a recycled convertView may now stand
		// for a different position.
		imageView.setOnClickListener(new GrowUpItemClickListener(
				this, position, convertView));

		return convertView;
	}

}
