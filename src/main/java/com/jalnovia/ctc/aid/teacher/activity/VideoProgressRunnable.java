package com.jalnovia.ctc.aid.teacher.activity;

/**
 * Sets the progress bar to the value captured at construction. It touches a view, so it runs on
 * the UI thread.
 */
final class VideoProgressRunnable implements Runnable {
    final VideoHolder holder;
    private final int progress;

    VideoProgressRunnable(VideoHolder holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }
    
    @Override
    public final void run() {
        this.holder.activity.progressBar.setProgress(this.progress);
    }
}
