/*
 * A FrameLayout that wraps a ListView and adds a pull gesture at either end. A header and a footer
 * row each hold a label, hidden until a pull starts. onInterceptTouchEvent records the down point
 * and claims the gesture once it moves past the slop away from an end the list already reaches.
 * onTouchEvent then updates the label and, on release past threshold, sets refreshing and calls
 * onRefresh. While refreshing is set, no new pull starts until onRefreshComplete clears it.
 */
package com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;

/**
 * 下拉刷新、上拉加载的列表。列表的头部（第 0 行）和尾部各有一行提示，
 * 在列表顶端下拉或底端上拉超过一定距离后松开，即通知监听器，直到 onRefreshComplete。
 */
public class PullToRefreshListView extends FrameLayout {

	/** 一组提示文字：拉动中、可松开、刷新中。 */
	public static final class Labels {
		/**
		 * Texts shown while pulling short of the threshold, past it, and after release; the
		 * setters take effect on the next touch event that updates the label.
		 */
		CharSequence pull, release, refreshing;
		final TextView view;

		Labels(Context context, FrameLayout row) {
			pull = context.getString(R.string.ptr_pull_label);
			release = context.getString(R.string.ptr_release_label);
			refreshing = context.getString(R.string.ptr_refreshing_label);
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			// At least 48dp tall, so a shown label gives the pull a visible row.
			view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
			view.setVisibility(View.GONE);
			row.addView(view);
		}

		public void setPullLabel(CharSequence label) {
			pull = label;
		}

		public void setReleaseLabel(CharSequence label) {
			release = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshing = label;
		}
	}

	private final ListView listView;
	private final Labels start, end;
	/**
	 * slop is the platform touch slop that starts a pull; threshold is 60dp of travel from the
	 * down point, e.g. 120px at density 2.
	 */
	private final int slop, threshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<ListView> listener;
	/** 正在拉动的方向，null 表示没有拉动。 */
	private Labels pulling;
	private boolean refreshing;
	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, new ListView(context));
	}

	protected PullToRefreshListView(Context context, AttributeSet attrs, ListView list) {
		super(context, attrs);
		listView = list;
		FrameLayout header = new FrameLayout(context), footer = new FrameLayout(context);
		start = new Labels(context, header);
		end = new Labels(context, footer);
		// Added as non-selectable rows, so the list's adapter count includes them.
		listView.addHeaderView(header, null, false);
		listView.addFooterView(footer, null, false);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}

	public void setOnRefreshListener(OnRefreshListener<ListView> l) {
		listener = l;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Labels getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// Only includeStart is consulted: true gives the header's labels, false the footer's.
		return includeStart ? start : end;
	}

	/** 结束刷新，收起提示。 */
	public void onRefreshComplete() {
		refreshing = false;
		start.view.setVisibility(View.GONE);
		end.view.setVisibility(View.GONE);
	}

	/** 松开后开始刷新：fromStart 为下拉。 */
	void onRefresh(boolean fromStart) {
		if (listener == null) {
			return;
		}
		if (fromStart) {
			listener.onPullDownRefresh();
		} else {
			listener.onPullUpRefresh();
		}
	}

	private boolean atTop() {
		// An empty list counts as at the top. Otherwise the header row (position 0) must be
		// showing with its top no higher than the top padding.
		return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	private boolean atBottom() {
		int n = listView.getChildCount();
		// getCount includes the header and footer, so the last position is the footer row, whose
		// bottom must lie within the bottom padding.
		return n == 0 || (listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(n - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A running refresh or DISABLED mode leaves every event to the list.
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = null;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			// A downward pull needs PULL_FROM_START or BOTH, an upward one PULL_FROM_END or BOTH.
			// Once pulling is set, returning true takes the rest of the gesture away from the
			// list.
			if (dy > slop && mode != Mode.PULL_FROM_END && atTop()) {
				pulling = start;
			} else if (dy < -slop && mode != Mode.PULL_FROM_START && atBottom()) {
				pulling = end;
			}
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 列表没有接下的触摸（例如空列表）也在这里判断是否拉动
		if (pulling == null && !onInterceptTouchEvent(ev)) {
			// Claiming ACTION_DOWN keeps later moves coming here, so a pull can start even when no
			// row took the touch.
			return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !refreshing && mode != Mode.DISABLED;
		}
		// Distance is measured from the down point, not from where the pull was recognised.
		boolean far = Math.abs(ev.getY() - downY) > threshold;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			pulling.view.setVisibility(View.VISIBLE);
			pulling.view.setText(far ? pulling.release : pulling.pull);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Labels labels = pulling;
			pulling = null;
			// A cancelled gesture never refreshes, however far it went.
			if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				refreshing = true;
				labels.view.setText(labels.refreshing);
				onRefresh(labels == start);
			} else {
				labels.view.setVisibility(View.GONE);
			}
			break;
		}
		return true;
	}
}
