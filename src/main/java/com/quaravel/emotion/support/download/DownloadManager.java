/*
 * Singleton that runs HTTP downloads on a fixed pool. init must run first: it stores the config
 * and sizes the pool. addTask names the target file, resets the task, saves it and reports onAdd
 * on the caller's thread, then queues download. download mutates the same task object on a pool
 * thread, saving it through SqlLiteDownloadProvider at each status change and handing the listener
 * copies. The provider is looked up per call, so it always matches the current config.
 */
package com.quaravel.emotion.support.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads tasks over HTTP on worker threads, at most the config's limit at once, into the
 * config's download path; each task's progress and status are kept in SQLite and told to its
 * listener.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadConfig config;
    private ExecutorService executor;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * A second init shuts the old pool down, which lets already queued downloads finish, and
     * starts a new one with the new limit. A new config object also makes SqlLiteDownloadProvider
     * build a fresh instance.
     */
    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newFixedThreadPool(config.getLimit());
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public void addTask(final DownloadTask task, final DownloadListener listener) {
        String url = task.getUrl();
        // The file name is the text after the last slash, prefixed by the id. For id 12 and a url
        // ending in /pack.zip, the file is <downloadPath>/12-pack.zip. A url ending in a slash
        // gives just 12-.
        String name = url.substring(url.lastIndexOf('/') + 1);
        task.setFilePath(new File(config.getDownloadPath(), task.getId() + "-" + name).getAbsolutePath());
        // Resets status and sizes so a re-added task starts from zero. saveTask replaces any
        // stored row with the same id.
        task.setStatus(DownloadTask.STATUS_PENDING);
        task.setDownloadedSize(0);
        task.setTotalSize(0);
        provider().saveTask(task);
        listener.onAdd(task.copy());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, listener);
            }
        });
    }

    private SqlLiteDownloadProvider provider() {
        return SqlLiteDownloadProvider.getInstance(this);
    }

    private void download(DownloadTask task, DownloadListener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            try {
                // Integer division keeps only the hundreds digit. 200 and 206 pass, while 304 or
                // 404 throw and take the failure path below.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // getContentLength returns -1 when the length is unknown. The percent then stays
                // 0, so only the initial onDownloading fires until success.
                task.setTotalSize(connection.getContentLength());
                task.setStatus(DownloadTask.STATUS_DOWNLOADING);
                provider().saveTask(task);
                listener.onDownloading(task.copy(), task.getTotalSize(), 0);
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(task.getFilePath());
                try {
                    byte[] buffer = new byte[8192];
                    // Reports only when the whole percent changes, so there are at most about 100
                    // progress calls. With 1,000,000 bytes and 8192-byte reads, the first read
                    // gives 819200/1000000 = 0 and no call, and the second gives 1 and a call.
                    int lastPercent = 0;
                    for (int count; (count = input.read(buffer)) != -1; ) {
                        output.write(buffer, 0, count);
                        task.setDownloadedSize(task.getDownloadedSize() + count);
                        int percent = task.getTotalSize() > 0 ? (int) (task.getDownloadedSize() * 100 / task.getTotalSize()) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onDownloading(task.copy(), task.getTotalSize(), task.getDownloadedSize());
                        }
                    }
                } finally {
                    output.close();
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
            // The total becomes the bytes actually read, which replaces -1 when the server gave no
            // length.
            task.setTotalSize(task.getDownloadedSize());
            task.setStatus(DownloadTask.STATUS_FINISHED);
            provider().saveTask(task);
            listener.onSuccess(task.copy());
        } catch (IOException e) {
            task.setStatus(DownloadTask.STATUS_FAILED);
            provider().saveTask(task);
            listener.onFailed(task.copy());
        }
    }
}
