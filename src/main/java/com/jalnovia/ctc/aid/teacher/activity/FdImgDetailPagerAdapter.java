/*
 * Gives the image viewer's pager one zoomable page for each image of the activity's message, and
 * each image is fetched by URL through the shared image loader. Pages are built on demand in
 * instantiateItem and removed in destroyItem. Each page finishes the viewer when it is tapped.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.hx.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class FdImgDetailPagerAdapter extends PagerAdapter {

	final FdImgDetailActivity activity;
	/**
	 * Images are cached in memory and on disk and decoded as RGB_565 at the exact view size. A
	 * default picture shows while an image loads.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnLoading(R.drawable.default_image).build();

	FdImgDetailPagerAdapter(final FdImgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View) object);
		((ImageView) object).setImageDrawable(null);
	}

	@Override
	public final int getCount() {
		// Without a message the pager has zero pages, so it never requests one.
		return activity.message == null ? 0 : activity.message.getImgCount();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView photoView = new PhotoView(activity);
		photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// This needs a non-null message; that holds whenever getCount reports pages, because it
		// returns 0 without one.
		String imgUrl = activity.message.getImgUrl(position);
		ImageLoader.getInstance().displayImage(imgUrl, photoView, imageOptions);
		container.addView(photoView);

		photoView.setOnClickListener(new FdImgDetailClickListener(this));

		return photoView;
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		// The key object that instantiateItem returns is the page view itself.
		return view == object;
	}
}
