/*
 * Shows one notice. The title comes from the NoticeObj passed in extra N, while the body is
 * fetched by notification id through NotificationRequest. NoticeContentResultCallback receives the
 * fetched body and is given this activity, whose contentWebView is package-visible. The request is
 * cancelled in onDestroy.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.remote.NotificationRequest;
import com.analytics.agent.PageTracker;

/**
 * 通知/公告内容界面
 */
public class NoticeContentActivity extends BaseActivity 
		implements OnClickListener {

	WebView contentWebView;
	private TextView titleText;
	
	private NoticeObj notice = null;
	
	private NotificationRequest noticeContentLoader;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notice_content);

		findViewById(R.id.top_bar_back).setOnClickListener(this);
		this.contentWebView = (WebView) findViewById(R.id.noticeContent);
		titleText = (TextView) findViewById(R.id.notice_title);

		Intent intent = getIntent();
		// Extra N is required: both NoticeActivity and MemorandumActivity put a NoticeObj there,
		// and without it getTitle below throws on a null notice.
		notice = intent.getParcelableExtra("N");

		titleText.setText(notice.getTitle());
		// 加载数据
		String notiId = notice.getNotiId();
		// The loader is always null on a fresh onCreate, so this creates it before the fetch.
		if (noticeContentLoader == null) {
			noticeContentLoader = new NotificationRequest();
		}
		noticeContentLoader.fetchNotificationDetail(notiId, new NoticeContentResultCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (noticeContentLoader != null) {
			noticeContentLoader.cancel();
			noticeContentLoader = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		PageTracker.onResume(this);
	}
}
