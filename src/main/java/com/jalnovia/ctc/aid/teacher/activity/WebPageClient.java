/*
 * Drives WebViewActivity around page loads. A progress dialog shows when a page starts and is
 * dismissed when it finishes, and a load error switches to the activity's error page. JavaScript
 * is turned on at both start and finish. Link handling falls back to the WebViewClient default.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
    final WebViewActivity activity;
    
    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        WebViewActivity.dismissProgressDialog(this.activity);
    }

    @Override
    public final void onPageStarted(WebView view, String url,
            Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
        WebViewActivity.showProgressDialog(this.activity);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        WebViewActivity.showErrorPage(this.activity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// The default returns false, so the WebView itself loads the tapped URL.
    	return super.shouldOverrideUrlLoading(view, url);
    }
}
