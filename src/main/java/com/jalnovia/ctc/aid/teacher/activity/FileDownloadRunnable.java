/*
 * Wraps a single download call so it can run on another thread. run asks the HttpFileManager to
 * fetch the remote path into the activity's videoPath with the given params, and reports progress
 * and result through the callback.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class FileDownloadRunnable implements Runnable {
    private final String path;
    private final Map params;
    final ShowVideoActivity activity;
    private final HttpFileManager fileManager;
    private final CloudOperationCallback callback;
    
    FileDownloadRunnable(ShowVideoActivity activity, HttpFileManager fileManager, String path,
            Map params, CloudOperationCallback callback) {
        this.activity = activity;
        this.fileManager = fileManager;
        this.path = path;
        this.params = params;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        // videoPath is read when run executes, not at construction.
        this.fileManager.downloadFile(this.path, this.activity.videoPath, this.params, this.callback);
    }
}
