package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;

final class BannerClickListener implements View.OnClickListener {
	final MainBannerCallback bannerCallback;

	BannerClickListener(MainBannerCallback bannerCallback) {
		this.bannerCallback = bannerCallback;
	}

	@Override
	public final void onClick(View paramView) {
		// Only tags starting with http open the web view. The empty tag set for banners without a
		// link is ignored.
		if (paramView.getTag() != null && !"".equals(paramView.getTag())
				&& ((String) paramView.getTag()).startsWith("http")) {
			Intent intent = new Intent(bannerCallback.activity, WebViewActivity.class);
			intent.putExtra("T", "");
			intent.putExtra("U", (String) paramView.getTag());
			bannerCallback.activity.startActivity(intent);
		}
	}

}
