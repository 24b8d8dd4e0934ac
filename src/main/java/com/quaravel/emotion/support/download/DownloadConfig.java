/*
 * Immutable settings built through Builder. They hold an application context, a target folder that
 * defaults to the app's internal files directory, and a task limit that becomes DownloadManager's
 * thread-pool size.
 */
package com.quaravel.emotion.support.download;

import android.content.Context;

/**
 * Where DownloadManager puts its files and how many tasks it runs at once.
 */
public class DownloadConfig {
    private final Context context;
    private final String downloadPath;
    private final int limit;

    private DownloadConfig(Builder builder) {
        context = builder.context;
        downloadPath = builder.downloadPath;
        limit = builder.limit;
    }

    public Context getContext() {
        return context;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getLimit() {
        return limit;
    }

    public static class Builder {
        private final Context context;
        private String downloadPath;
        /**
         * The default of 1 gives a single download thread. DownloadManager passes the limit to
         * newFixedThreadPool, which rejects values below 1, so setLimit needs a positive number.
         */
        private int limit = 1;

        public Builder(Context context) {
            // Keeps the application context rather than the caller's, because the config is held
            // by the DownloadManager singleton and must not pin an activity.
            this.context = context.getApplicationContext();
            downloadPath = this.context.getFilesDir().getAbsolutePath();
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
