/*
 * Uses each page title from the WebView as a success signal. Titles matching known not-found or
 * system-error texts show the activity's error page. Any other title hides the error view and
 * becomes the screen title.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebTitleChromeClient extends WebChromeClient {
	final WebViewActivity activity;
	
	WebTitleChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.d("log", "onReceivedTitle -- " + title);

        // Only SystemError must begin the title; the other texts match anywhere in it.
        if (title.contains("The page cannot be found")
                || title.contains("找不到网页")
                || title.startsWith("SystemError")
                || title.contains("404 Not Found")
                || title.contains("HTTP Status 404")) {
            WebViewActivity.showErrorPage(this.activity);
            return;
        }

        this.activity.errorView.setVisibility(View.GONE);
        this.activity.titleView.setText(title);
    }
}
