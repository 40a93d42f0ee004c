/*
 * Supplies one ViewPager page per album cover in GrowUpHomeActivity, reading the activity's
 * albumCovers list directly, so any change to that list needs a notifyDataSetChanged call. Each
 * page is inflated fresh and labelled with its school year and semester. It loads the cover's
 * middle image through the shared ImageLoader and gets an AlbumCoverClickListener. destroyItem
 * removes the page view from the container again.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.AlbumCover;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class AlbumCoverPagerAdapter extends PagerAdapter {

	final GrowUpHomeActivity activity;
	/**
	 * Images are cached on disk but not in memory, decoded as RGB_565 (two bytes per pixel) and
	 * scaled exactly to the view.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

	AlbumCoverPagerAdapter(GrowUpHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		// A null list counts as zero pages, so the pager stays empty until covers are loaded.
		return this.activity.albumCovers == null ? 0 : this.activity.albumCovers
				.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// The default PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps
		// existing pages and only adds pages beyond the old count.
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container,
			int position) {
		View view = View.inflate(this.activity, R.layout.pager_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);

		TextView titleTv = (TextView) view.findViewById(R.id.tv_album_year);
		// The title is the school year followed by a fixed suffix. The semester is wrapped in a
		// prefix and suffix, e.g. semester 2 gives "第2学期".
		titleTv.setText(new StringBuilder(
				String.valueOf(this.activity.albumCovers
						.get(position).getSchoolYear()))
				.append("学年").toString());

		TextView typeTv = (TextView) view.findViewById(R.id.tv_type);
		typeTv.setText(new StringBuilder("第")
				.append(this.activity.albumCovers
						.get(position).getSemester())
				.append("学期").toString());

		AlbumCover albumCover = this.activity.albumCovers
				.get(position);
		ImageLoader.getInstance().displayImage(
				albumCover.getMiddleImage(), imageView, this.displayOptions);

		view.setOnClickListener(new AlbumCoverClickListener(this,
				albumCover, titleTv, typeTv));

		// The view is added and returned as its own key, because isViewFromObject matches a page
		// by identity with that returned object.
		container.addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
	    return view == object;
	}

}
