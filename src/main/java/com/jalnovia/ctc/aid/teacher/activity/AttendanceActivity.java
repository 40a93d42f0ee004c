/*
 * Shows a class's attendance list for yesterday, today or tomorrow. The three day buttons act as
 * one choice through their selected state: onClick marks one, cancels any fetch in flight and
 * calls loadAttendance. loadAttendance reads the chosen button, works out the date and day flag,
 * puts the date in the list header and asks AttendanceRequest for the list, with an
 * AttendanceResultCallback for the reply. endLoading then shows or hides the empty view, and
 * onDestroy cancels any pending request.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.analytics.agent.PageTracker;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.AttendanceAdapter;
import com.jalnovia.ctc.aid.teacher.entity.AttendanceMsg;
import com.jalnovia.ctc.aid.teacher.remote.AttendanceRequest;
import com.jalnovia.ctc.aid.teacher.util.DateUtil;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.OnRefreshListener;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 考勤列表页面,按昨天、今天、明天查看考勤信息
 */
public class AttendanceActivity extends BaseActivity implements OnClickListener {

	private Button yesterdayButton, todayButton, tomorrowButton;
	/* 班级考勤列表的View */
	PullToRefreshListView listView;
	/* 班级考勤数据列表 */
	ArrayList<AttendanceMsg> messages = new ArrayList<AttendanceMsg>();
	AttendanceAdapter adapter;
	View emptyView;

	/**
	 * Created on the first loadAttendance, which onCreate makes, so onClick can call cancel on it
	 * without a null check until onDestroy clears it.
	 */
	private AttendanceRequest api;

	// listener for PullRefresh
	private OnRefreshListener<ListView> refreshListener = new AttendanceRefreshListener(this);

	/* 加载班级考勤数据 */
	final void loadAttendance() {
		if (api == null) {
			api = new AttendanceRequest();
		}

		// While a fetch is in flight, further calls do nothing. A day button cancels that fetch
		// first (see onClick), so its day is asked for.
		if (!api.isRunning()) {
			// onCreate selects today and every day click selects exactly one button, so one of the
			// branches below always sets day; the "" and "today" values only cover the case where
			// none is selected.
			String day = "";
			String flag = "today";
			if (yesterdayButton.isSelected()) {
				// 86400000 ms is 24 × 60 × 60 × 1000, one day, so this is the same clock time
				// yesterday.
				day = DateUtil.formatDate(System.currentTimeMillis() - 86400000L);
				flag = "yesterday";
			} else if (todayButton.isSelected()) {
				day = DateUtil.formatDate(System.currentTimeMillis());
				flag = "today";
			} else if (tomorrowButton.isSelected()) {
				day = DateUtil.formatDate(System.currentTimeMillis() + 86400000L);
				flag = "tomorrow";
			}
			adapter.setHeaderText(day);
			// The server is given the day flag, not the formatted date; the date is only shown in
			// the header.
			api.fetchAttendanceList(App.getInstance().getAccId(), flag, new AttendanceResultCallback(this));
		}
	}

	/**
	 * 根据列表是否有数据显示或隐藏空视图
	 */
	void endLoading() {
		// The adapter wraps the messages list, so its count reflects whatever the callback has put
		// in that list.
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);

		emptyView = findViewById(R.id.empty_view);

		findViewById(R.id.back_btn).setOnClickListener(this);
		yesterdayButton = (Button) findViewById(R.id.yesterday_btn);
		todayButton = (Button) findViewById(R.id.today_btn);
		tomorrowButton = (Button) findViewById(R.id.tomorrow_btn);
		yesterdayButton.setOnClickListener(this);
		todayButton.setOnClickListener(this);
		tomorrowButton.setOnClickListener(this);

		todayButton.setSelected(true);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new AttendanceAdapter(messages);
		listView.setAdapter(adapter);
		CommonUtils.configure(listView.getRefreshableView());
		listView.setOnRefreshListener(refreshListener);
		// Shown until a load finishes and endLoading decides from the row count.
		emptyView.setVisibility(View.VISIBLE);

		// The first load also creates api, which the day buttons rely on.
		loadAttendance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (api != null) {
			api.cancel();
			api = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPageEnd(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.yesterday_btn:
			yesterdayButton.setSelected(true);
			todayButton.setSelected(false);
			tomorrowButton.setSelected(false);
			// Without this cancel, loadAttendance would see the old request still running and skip
			// the new day.
			api.cancel();
			loadAttendance();
			break;
		case R.id.today_btn:
			yesterdayButton.setSelected(false);
			todayButton.setSelected(true);
			tomorrowButton.setSelected(false);
			api.cancel();
			loadAttendance();
			break;
		case R.id.tomorrow_btn:
			yesterdayButton.setSelected(false);
			todayButton.setSelected(false);
			tomorrowButton.setSelected(true);
			api.cancel();
			loadAttendance();
			break;
		}
	}
}
