/*
 * Opens the WebViewActivity, either from the main screen's diet button or directly from an Intent,
 * and drives its WebView by calling the clients' callbacks in order: onPageStarted,
 * onReceivedTitle, onPageFinished and onReceivedError. It checks the progress dialog, the title
 * bar, the web_error view and the URL loaded after each step. A title received from the page
 * replaces the one the page opened with, and both an error callback and an error-looking title
 * load the error.html asset.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.activity.MainActivity;
import com.jalnovia.ctc.aid.teacher.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;

/** Robolectric's WebView renders nothing: the test plays the engine, loading what it was given. */
public class WebPageTest extends AppTestBase {

	static WebViewActivity dietPage() {
		MainActivity main = main("teacher");
		// The click must not run until App has a web URL, so this polls for a non-null getWebUrl()
		// first.
		waitFor(() -> App.getInstance().getWebUrl() != null);
		main.findViewById(R.id.main_diet).performClick();
		return start(WebViewActivity.class, next(main, WebViewActivity.class));
	}

	@Test
	public void pageShowsItsTitleOrTheErrorView() throws Exception {
		WebViewActivity page = dietPage();
		TextView title = (TextView) page.findViewById(R.id.web_title);
		assertEquals("每周食谱", title.getText().toString());
		WebView web = (WebView) page.findViewById(R.id.webview);
		ShadowWebView engine = shadowOf(web);
		String url = engine.getLastLoadedUrl();
		// The \A delimiter matches only at the start of input, so next() returns the whole
		// response as one token.
		String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
		engine.getWebViewClient().onPageStarted(web, url, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// (?s) lets .* cross newlines, so only the text between the title tags survives. For
		// example, "<html>\n<title>本周食谱</title>..." becomes "本周食谱", which replaces the opening
		// "每周食谱".
		engine.getWebChromeClient().onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
		engine.getWebViewClient().onPageFinished(web, url);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("本周食谱", title.getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.web_error).getVisibility());

		engine.getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
		assertEquals(View.VISIBLE, page.findViewById(R.id.web_error).getVisibility());
		assertEquals("file:///android_asset/error.html", engine.getLastLoadedUrl());
	}

	@Test
	public void errorTitlesShowTheErrorViewAndKeepTheTitle() {
		WebViewActivity page = start(WebViewActivity.class,
				new Intent().putExtra("T", "").putExtra("U", server.getUrl() + "/Kindergarten/app/page?name=gone"));
		WebView web = (WebView) page.findViewById(R.id.webview);
		TextView title = (TextView) page.findViewById(R.id.web_title);
		View error = page.findViewById(R.id.web_error);
		WebChromeClient engine = shadowOf(web).getWebChromeClient();
		// A title that reads as an HTTP error status counts as a failed page: the title stays the
		// empty one from the "T" extra.
		engine.onReceivedTitle(web, "HTTP Status 404 - /page");
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals("", title.getText().toString());
		assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
		// A later normal title hides the error view again.
		engine.onReceivedTitle(web, "园所活动");
		assertEquals(View.GONE, error.getVisibility());
		assertEquals("园所活动", title.getText().toString());
	}
}
