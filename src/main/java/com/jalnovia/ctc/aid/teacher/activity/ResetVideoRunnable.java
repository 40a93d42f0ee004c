/*
 * When run, resets the video screen: hides the overlay, zeroes the progress bar, then reloads the
 * video from the activity's videoPath.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

final class ResetVideoRunnable implements Runnable {
    final VideoDownloadCallback callback;

    ResetVideoRunnable(VideoDownloadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        this.callback.activity.overlayView.setVisibility(View.GONE);
        this.callback.activity.progressBar.setProgress(0);
        this.callback.activity.resetVideo(this.callback.activity.videoPath);
    }
}
