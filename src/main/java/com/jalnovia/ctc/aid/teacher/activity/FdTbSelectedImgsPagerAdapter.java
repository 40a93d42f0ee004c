/*
 * Builds the pages of the selected-images viewer from two activity lists placed end to end:
 * in-memory bitmaps first, then image file paths. Each page is a plain image view. A bitmap is set
 * on it directly, and a path is loaded through the shared image loader.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class FdTbSelectedImgsPagerAdapter extends PagerAdapter {

	final FdTbSelectedImgsDetailActivity activity;
	/**
	 * These options cache decoded images in memory only, not on disk, and set no loading
	 * placeholder.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	FdTbSelectedImgsPagerAdapter(
			final FdTbSelectedImgsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View) object);
		((ImageView) object).setImageDrawable(null);
	}

	@Override
	public final int getCount() {
		// The page count comes from activity.totalCount, not from the sizes of the two lists.
		return activity.totalCount;
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		ImageView imageview = new ImageView(activity);
		imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Bitmaps fill the first existCount positions, and later positions index into imagePaths
		// offset by that count. For example, with 2 bitmaps and 3 paths, position 3 maps to
		// imagePaths.get(1).
		int existCount = activity.bitmaps == null ? 0 : activity.bitmaps.size();
		Object obj = null;
		if (activity.bitmaps != null && existCount > position) {
			obj = activity.bitmaps.get(position);
		} else if (activity.imagePaths != null
				&& activity.imagePaths.size() + existCount > position) {
			obj = activity.imagePaths.get(position - existCount);
		}
		if (obj instanceof Bitmap) {
			imageview.setImageBitmap((Bitmap) obj);
		} else {
			// Paths are local files, so the file scheme is prefixed before the path goes to the
			// image loader.
			String path = "file://" + (String) obj;
			ImageLoader.getInstance().displayImage(path, imageview,
					imageOptions);
		}
		container.addView(imageview);
		return imageview;
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
}
