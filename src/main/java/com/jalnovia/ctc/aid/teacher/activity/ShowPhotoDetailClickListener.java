package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;

final class ShowPhotoDetailClickListener implements View.OnClickListener {

    final ShowPhotoDetailActivity activity;

    ShowPhotoDetailClickListener(ShowPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the check icon reacts; clicks from any other id pass through with no effect.
        switch (v.getId()) {
        case R.id.update_password_btn:
            this.activity.toggleSelection();
            break;
        }
    }
}
