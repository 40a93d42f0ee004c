/*
 * A calendar page for picking attendance dates. onCreate builds a CaldroidFragment for the current
 * month, or restores it from saved state, and wires one CalendarListener plus click listeners that
 * share the yyyyMMdd formatter. The confirm button starts disabled and is handed to
 * ExportDatesClickListener. onSaveInstanceState stores the embedded calendar and any dialog
 * calendar under separate keys.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.jalnovia.ctc.aid.teacher.R;
import com.roomorama.caldroid.CaldroidFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历选择日期页面
 */
public class CaldroidSampleActivity extends FragmentActivity {

    /* Calendar Fragment */
    CaldroidFragment calendarFragment;
    /* dialog */
    CaldroidFragment dialogCalendarFragment;
    /**
     * Cleared again in onCreate, so a recreated page starts with no chosen dates.
     */
    ArrayList<Date> selectedDates = new ArrayList<Date>();
    boolean dateSelected = false;
    Button confirmButton;

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        // One formatter is shared by the confirm and show-dates listeners, so both format dates
        // alike, for example 2 March as yyyyMMdd.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        selectedDates.clear();
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ExportDatesClickListener(this, formatter));
        ((TextView) findViewById(R.id.title)).setText(R.string.attendance_choose_date_title);
        // Setup caldroid fragment
        calendarFragment = new CaldroidFragment();

        // Setup arguments
        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes, so a rotation keeps the shown month.
            calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0 and the fragment's "month" argument counts from 1; for
            // example March is 2 here and passed as 3.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            // false lets the grid use only the weeks the month needs instead of a fixed six.
            args.putBoolean("sixWeeksInCalendar", false);

            calendarFragment.setArguments(args);
        }

        // Attach to the activity
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar, calendarFragment);
        t.commit();

        // Setup listener
        final CalendarListener calendarListener = new CalendarListener(this);
        calendarFragment.setCaldroidListener(calendarListener);

        final TextView textView = (TextView) findViewById(R.id.textview);
        final Button customizeButton = (Button) findViewById(R.id.customize_btn);
        customizeButton.setOnClickListener(new ShowSelectedDatesClickListener(this, customizeButton, textView, formatter));

        final Button showDialogButton = (Button) findViewById(R.id.show_dialog_btn);
        showDialogButton.setOnClickListener(new ShowCalendarClickListener(this, calendarListener, savedInstanceState));
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (calendarFragment != null) {
            calendarFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }

        if (dialogCalendarFragment != null) {
            // Kept apart from the main calendar's key so the two states do not overwrite each
            // other.
            dialogCalendarFragment.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        }
    }
}
