package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

/**
 * Hides the overlay, zeroes the progress bar, then resets playback from videoPath. It touches
 * views, so it runs on the UI thread.
 */
final class ResetVideoRunnable implements Runnable {
    final VideoHolder holder;

    ResetVideoRunnable(VideoHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        this.holder.activity.overlayView.setVisibility(View.GONE);
        this.holder.activity.progressBar.setProgress(0);
        this.holder.activity.resetVideo(this.holder.activity.videoPath);
    }
}
