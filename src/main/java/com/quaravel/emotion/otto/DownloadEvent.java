/*
 * Carries one DownloadTask as an Otto bus event, set once and read through getTask.
 */
package com.quaravel.emotion.otto;

import com.quaravel.emotion.support.download.DownloadTask;

public class DownloadEvent {

    private DownloadTask task;

    public DownloadEvent(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }
    
}
