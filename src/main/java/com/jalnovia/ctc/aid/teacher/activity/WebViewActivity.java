/*
 * Shows a web page whose title and address arrive as the intent extras "T" and "U". The page loads
 * in a WebView with JavaScript, zoom controls and a wide viewport, and WebPageClient and
 * WebTitleChromeClient receive its callbacks. Static helpers take the activity as an argument to
 * show or dismiss the loading dialog or to switch to the bundled error page.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;

public class WebViewActivity extends BaseActivity {

	WebView webView;
	ProgressDialog progressDialog;
	private String url = "";
	View errorView;
	TextView titleView;
	
	static void dismissProgressDialog(WebViewActivity activity) {
		// The null and showing checks make repeated calls harmless, including calls after
		// onDestroy has cleared the dialog.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	static void showProgressDialog(WebViewActivity activity) {
		if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
			// The custom layout is set after show(), where it replaces the dialog's standard
			// content.
			activity.progressDialog.show();
			activity.progressDialog.setContentView(R.layout.loading_progressdialog);
		}
	}
	
	// Loads the bundled error page and shows the error view
	static void showErrorPage(WebViewActivity activity) {
		activity.webView.loadUrl("file:///android_asset/error.html");
		activity.errorView.setVisibility(View.VISIBLE);
	}
	
	public void back(View v){
		finish();
	}
	
	@Override
    public void onBackPressed() {
		// Back always closes the activity instead of stepping back through the WebView's history.
		finish();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_webview);
		
		String title = getIntent().getStringExtra("T");
		url = getIntent().getStringExtra("U");
		
		titleView = (TextView)findViewById(R.id.web_title);
		titleView.setText(title);
		
		progressDialog = new ProgressDialog(this);
		// A touch outside the dialog does not close it; a cancel goes to WebViewCancelListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new WebViewCancelListener(this));
		progressDialog.setMessage(getResources().getString(R.string.progress_text_loading));
		
		errorView = findViewById(R.id.web_error);
		
		webView = (WebView)findViewById(R.id.webview);
		webView.setBackgroundColor(Color.parseColor("#f3f3f3"));
		webView.setDrawingCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);// 是否支持js
		webView.getSettings().setBuiltInZoomControls(true);// 是否支持缩放
		webView.getSettings().setUseWideViewPort(true);// 自适应屏幕大小
		// The initial scale is given in percent, so 1 starts the page at the smallest zoom the
		// WebView allows.
		webView.setInitialScale(1);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Exceptions from setting the clients or starting the load are only printed, and the
		// activity stays open.
		try {
			webView.setWebViewClient(new WebPageClient(this));
			webView.setWebChromeClient(new WebTitleChromeClient(this));
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		if(progressDialog != null) {
			// cancel() also invokes the cancel listener; the field is then nulled, so the static
			// helpers skip the dialog from then on.
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // Page timing is reported to the analytics agent in step with the activity's pause and
        // resume.
        com.analytics.agent.PageTracker.onPause(this);
    }
	@Override
    protected void onResume() {
        super.onResume();
        com.analytics.agent.PageTracker.onResume(this);
    }
}
