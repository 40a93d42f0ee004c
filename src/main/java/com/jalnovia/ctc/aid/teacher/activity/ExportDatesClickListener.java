/*
 * On click, formats each date in the activity's selectedDates with the supplied SimpleDateFormat.
 * It passes the resulting strings, in list order, to CaldroidTxtActivity under the extra key
 * ARRAY.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class ExportDatesClickListener implements View.OnClickListener {
    private final SimpleDateFormat receivedDateFormat;
    final CaldroidSampleActivity activity;
    
    ExportDatesClickListener(CaldroidSampleActivity activity, final SimpleDateFormat receivedDateFormat) {
        this.activity = activity;
        this.receivedDateFormat = receivedDateFormat;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> dates = new ArrayList<String>();
        for (Date date : this.activity.selectedDates) {
            dates.add(this.receivedDateFormat.format(date));
        }
        // With no selected dates nothing is started, so the click has no visible effect.
        if (dates.size() > 0) {
            Intent in = new Intent(this.activity, CaldroidTxtActivity.class);
            in.putStringArrayListExtra("ARRAY", dates);
            this.activity.startActivity(in);
        }
    }
}
