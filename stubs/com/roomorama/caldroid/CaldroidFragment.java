// Stand-in for the Caldroid calendar library's CaldroidFragment: a
// support-v4 DialogFragment that draws one month (arguments "month" 1-12 and "year", else the
// current month; "sixWeeksInCalendar") as a grid of days, Sunday first, marks the dates the app
// selects, and tells its CaldroidListener the tapped day at midnight. The arrows change the month.
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CaldroidFragment extends DialogFragment implements View.OnClickListener {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private final ArrayList<Date> selected = new ArrayList<Date>();
	private CaldroidListener listener;
	private int month, year;
	private boolean sixWeeks;
	private TextView title;
	private LinearLayout grid;

	public CaldroidFragment() {
	}

	/** Sets the listener of taps and month changes. */
	public void setCaldroidListener(CaldroidListener listener) {
		this.listener = listener;
	}

	/** Toggles the selected mark of date; refreshView() shows it. */
	public void a(Date date) {
		if (!selected.remove(date)) {
			selected.add(date);
		}
	}

	/** Hook the app calls once the view is made; the stand-in has nothing to set up there. */
	public void a() {
	}

	/** Saves the shown month under key. */
	public void saveStatesToKey(Bundle outState, String key) {
		if (month > 0) {
			Bundle state = new Bundle();
			state.putInt("month", month);
			state.putInt("year", year);
			state.putBoolean("sixWeeksInCalendar", sixWeeks);
			outState.putBundle(key, state);
		}
	}

	/** Restores the month saved under key as this fragment's arguments. */
	public void restoreStatesFromKey(Bundle savedState, String key) {
		Bundle state = savedState.getBundle(key);
		if (state != null) {
			setArguments(state);
		}
	}

	/** Restores the dialog's month, and closes a dialog of that tag left from before. */
	public void restoreDialogStatesFromKey(FragmentManager fm, Bundle savedState, String key, String dialogTag) {
		restoreStatesFromKey(savedState, key);
		DialogFragment old = (DialogFragment) fm.findFragmentByTag(dialogTag);
		if (old != null) {
			old.dismiss();
		}
	}

	/** Redraws the month. */
	public void refreshView() {
		if (grid == null) {
			return;
		}
		Context context = grid.getContext();
		title.setText(year + "年" + month + "月");
		grid.removeAllViews();
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(year, month - 1, 1);
		int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int weeks = sixWeeks ? 6 : (lead + day.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
		day.add(Calendar.DATE, -lead);
		for (int w = 0; w < weeks; w++) {
			LinearLayout row = new LinearLayout(context);
			// Days of the neighbouring months get blank cells that cannot be tapped here, where
			// Caldroid fills them in grey.
			for (int d = 0; d < 7; d++, day.add(Calendar.DATE, 1)) {
				boolean inMonth = day.get(Calendar.MONTH) == month - 1;
				TextView cell = cell(row, inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "", null);
				if (inMonth) {
					cell.setTag(day.getTime());
					cell.setOnClickListener(this);
					if (selected.contains(day.getTime())) {
						cell.setBackgroundColor(Color.parseColor("#1E88E5"));
						cell.setTextColor(Color.WHITE);
					}
				}
			}
			grid.addView(row);
		}
	}

	private TextView cell(LinearLayout row, String text, Integer tag) {
		TextView cell = new TextView(row.getContext());
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.BLACK);
		cell.setPadding(0, 10, 0, 10);
		if (tag != null) {
			cell.setTag(tag);
			cell.setOnClickListener(this);
		}
		row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Date) {
			if (listener != null) {
				listener.onSelectDate((Date) v.getTag());
			}
			return;
		}
		// Months change only through these arrows here, while Caldroid's grid can also be swiped
		// from one month to the next.
		month += (Integer) v.getTag();
		if (month < 1 || month > 12) {
			year += month < 1 ? -1 : 1;
			month = month < 1 ? 12 : 1;
		}
		refreshView();
		if (listener != null) {
			listener.onChangeMonth();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (month == 0) {
			Bundle args = getArguments() == null ? new Bundle() : getArguments();
			Calendar now = Calendar.getInstance();
			month = args.getInt("month", now.get(Calendar.MONTH) + 1);
			year = args.getInt("year", now.get(Calendar.YEAR));
			sixWeeks = args.getBoolean("sixWeeksInCalendar");
		}
		Context context = inflater.getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout bar = new LinearLayout(context);
		cell(bar, "<", -1);
		title = cell(bar, "", null);
		cell(bar, ">", 1);
		root.addView(bar);
		LinearLayout week = new LinearLayout(context);
		for (String name : WEEK) {
			cell(week, name, null).setTextColor(Color.parseColor("#9E9E9E"));
		}
		root.addView(week);
		grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		root.addView(grid);
		refreshView();
		if (listener != null) {
			listener.onCaldroidViewCreated();
		}
		return root;
	}
}
