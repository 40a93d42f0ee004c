/*
 * Opens a banner's link when a tapped view's tag starts with "http": WebViewActivity starts with
 * the tag as extra "U" and an empty extra "T".
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;

final class BannerClickListener implements View.OnClickListener {
	final MainBannerCallback bannerCallback;

	BannerClickListener(MainBannerCallback bannerCallback) {
		this.bannerCallback = bannerCallback;
	}

	@Override
	public final void onClick(View v) {
		// A missing or empty tag makes the tap do nothing; banners without a web URL get an empty
		// tag. Any other tag is cast to String.
		if (v.getTag() != null && !"".equals(v.getTag())
				&& ((String) v.getTag()).startsWith("http")) {
			Intent intent = new Intent(bannerCallback.activity, WebViewActivity.class);
			intent.putExtra("T", "");
			intent.putExtra("U", (String) v.getTag());
			bannerCallback.activity.startActivity(intent);
		}
	}

}
