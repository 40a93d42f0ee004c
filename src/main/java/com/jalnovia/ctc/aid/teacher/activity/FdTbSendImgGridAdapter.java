/*
 * Supplies the send screen's image grid. Existing images from imagePaths come first, then newly
 * selected ones from selectedPaths, and a final extra cell shows an add-picture button. Cells are
 * square image views: bitmaps are shown directly and file paths are loaded through the shared
 * image loader.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.widget.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class FdTbSendImgGridAdapter extends BaseAdapter {

	final FdTbSendImgActivity activity;
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.default_picture).build();

	FdTbSendImgGridAdapter(final FdTbSendImgActivity activity) {
        this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The trailing +1 is the add cell, so an empty grid still has one item; for example, 2
		// existing paths and 1 selected path give 4 cells.
		return (activity.imagePaths == null ? 0 : activity.imagePaths.size())
				+ (activity.selectedPaths == null ? 0
						: activity.selectedPaths.size()) + 1;
	}

	@Override
	public final Object getItem(final int pos) {
		final int existCount = activity.imagePaths == null ? 0 : activity.imagePaths
				.size();
		// Positions below the imagePaths size map to imagePaths, and the following positions map
		// to selectedPaths offset by that size. Any position past both lists, including the add
		// cell, returns null.
		return activity.imagePaths != null && existCount > pos ? activity.imagePaths
				.get(pos)
				: activity.selectedPaths != null
						&& activity.selectedPaths.size() + existCount > pos ? activity.selectedPaths
						.get(pos - existCount)
						: null;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int pos, final View convertView, final ViewGroup parent) {
		ImageView imageView;
		// A recycled view is reused when the grid supplies one; a new square view is created only
		// for fresh cells.
		if (convertView == null) {
			imageView = new SquareImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			imageView = (ImageView) convertView;
		}
		// The last cell is always the add button. Its pending load is cancelled first, so an image
		// that was still loading into a recycled view cannot replace the button later.
		if (pos == getCount() - 1) {
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(R.drawable.add_picture);
		} else {
			Object obj = getItem(pos);
			if (obj instanceof Bitmap) {
				imageView.setImageBitmap((Bitmap) obj);
			} else {
				// Paths are local files and get the file scheme prefix before loading.
				String path = "file://" + getItem(pos);
				ImageLoader.getInstance().displayImage(path, imageView,
						imageOptions);
			}
		}
		return imageView;
	}
}
