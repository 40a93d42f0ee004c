/*
 * Reacts to Caldroid calendar events for a CaldroidSampleActivity. Month changes refresh the
 * shared calendarFragment, and view creation prepares it. Date taps toggle the date in the
 * activity's selectedDates list. Today and later dates can be toggled, while earlier ones are
 * ignored. The confirm button stays enabled only while at least one date is selected.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CalendarListener extends CaldroidListener {
    final CaldroidSampleActivity activity;

    CalendarListener(CaldroidSampleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChangeMonth() {
        this.activity.calendarFragment.refreshView();
    }
    
    @Override
    public final void onSelectDate(Date date) {
        boolean isPast = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String selectedDate = format.format(date);
        String nowDate = format.format(new Date());
        // Both dates become yyyyMMdd integers, so time of day is dropped and any moment of today
        // compares equal to today, not past.
        isPast = Integer.valueOf(selectedDate) < Integer.valueOf(nowDate);
        
        if (!isPast) {
            // Toggle by Date.equals: a Date already in the list is removed, any other is added.
            if (this.activity.selectedDates.contains(date)) {
                this.activity.selectedDates.remove(date);
            } else {
                this.activity.selectedDates.add(date);
            }
            this.activity.calendarFragment.a(date);
            this.activity.calendarFragment.refreshView();
            // Recomputed after every toggle, so removing the last selected date disables confirm
            // again.
            if (this.activity.selectedDates.size() != 0) {
                this.activity.confirmButton.setEnabled(true);
            } else {
                this.activity.confirmButton.setEnabled(false);
            }
        }
    }
    
    @Override
    public final void onCaldroidViewCreated() {
        this.activity.calendarFragment.a();
    }
}
