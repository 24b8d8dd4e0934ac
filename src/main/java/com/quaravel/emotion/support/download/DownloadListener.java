package com.quaravel.emotion.support.download;

/**
 * Told as a download task moves. DownloadManager calls it on its worker threads.
 */
public interface DownloadListener {
    void onAdd(DownloadTask downloadTask);

    void onPause(DownloadTask downloadTask);

    void onDownloading(DownloadTask downloadTask, long totalLength, long fileLength);

    void onResume(DownloadTask downloadTask);

    void onSuccess(DownloadTask downloadTask);

    void onDelete(DownloadTask downloadTask);

    void onFailed(DownloadTask downloadTask);

    void onCancel(DownloadTask downloadTask);
}
