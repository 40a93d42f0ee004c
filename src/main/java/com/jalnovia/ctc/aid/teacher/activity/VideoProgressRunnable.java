/*
 * Carries one progress value fixed at construction and, when run, sets it on the progress bar of
 * the download callback's activity.
 */
package com.jalnovia.ctc.aid.teacher.activity;

final class VideoProgressRunnable implements Runnable {
    final VideoDownloadCallback callback;
    private final int progress;

    VideoProgressRunnable(VideoDownloadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }
    
    @Override
    public final void run() {
        this.callback.activity.progressBar.setProgress(this.progress);
    }
}
