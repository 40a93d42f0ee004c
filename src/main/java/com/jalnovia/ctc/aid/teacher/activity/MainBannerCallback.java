/*
 * Rebuilds the home banner pages from App's banner list after a successful request. Each banner
 * becomes a center-cropped ImageView whose image loads from its advert id. Each view is tagged
 * with its web URL and wired to BannerClickListener, and initViewPager runs afterwards.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.entity.Banner;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

final class MainBannerCallback extends ResultCallback {
	final MainActivity activity;

	MainBannerCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(int resultCode, Object object) {
		if (1 == resultCode && object != null) {
			// Old pages are cleared only when the new list has entries. An empty list keeps the
			// previous pages, and initViewPager still runs.
			if (App.getInstance().getBanners().size() > 0)
				activity.pageViews.clear();
			for (Banner banner : App.getInstance().getBanners()) {
				ImageView imageView = new ImageView(activity);
				// 设置ImageView的显示方式
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(banner.getAdvertId(), imageView);
				// A null URL becomes an empty tag, which BannerClickListener ignores.
				imageView.setTag(banner.getWebUrl() == null ? "" : banner.getWebUrl());
				imageView.setOnClickListener(new BannerClickListener(this));
				activity.pageViews.add(imageView);
			}
			activity.initViewPager();

		}
	}
}
