/*
 * Mutable record for one download, shared between DownloadManager, SqlLiteDownloadProvider and
 * callers. Progress setters are package-private, so only the download package moves status and
 * sizes, and listeners see snapshots made by copy.
 */
package com.quaravel.emotion.support.download;

/**
 * One download: where it comes from, where it goes, how far it is and its status.
 */
public class DownloadTask {
    /**
     * Status values stored as integers in SQLite. The flow is PENDING on add, DOWNLOADING once the
     * reply is accepted, then FINISHED or FAILED. Changing a value breaks rows already saved.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FINISHED = 16;
    public static final int STATUS_FAILED = 32;

    /**
     * Primary key of the stored row and prefix of the file name. ImportThread looks tasks up by
     * the emotion id as text, so ids must match that form.
     */
    private String id;
    private String url;
    private String title;
    private String filePath;
    private int status;
    private long downloadedSize;
    /**
     * The server's length, -1 while unknown, or the bytes actually read once the task has
     * finished.
     */
    private long totalSize;

    /**
     * The task as it is now: the manager hands its listener such copies, so that each callback
     * keeps the progress and status of its moment.
     */
    DownloadTask copy() {
        DownloadTask copy = new DownloadTask();
        copy.id = id;
        copy.url = url;
        copy.title = title;
        copy.filePath = filePath;
        copy.status = status;
        copy.downloadedSize = downloadedSize;
        copy.totalSize = totalSize;
        return copy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
