/*
 * Adds up the sizes of the app's files, cache and external cache directories and returns the total
 * as readable text through FormatHelper.
 */
package com.quaravel.emotion.support.util;

import android.content.Context;

import java.io.File;

public class CacheHelper {
    private Context context;
    private FormatHelper formatHelper;

    public CacheHelper(Context context, FormatHelper formatHelper) {
        this.context = context;
        this.formatHelper = formatHelper;
    }

    /**
     * 取得缓存目录中所有文件的总大小。
     */
    public String calculateCacheSize() {
        File filesDir = context.getFilesDir();
        File cacheDir = context.getCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable;
        // FormatHelper.getDirectorySize counts a null directory as 0.
        File externalCacheDir = context.getExternalCacheDir();

        long fileSize = 0;
        fileSize += formatHelper.getDirectorySize(filesDir);
        fileSize += formatHelper.getDirectorySize(cacheDir);
        fileSize += formatHelper.getDirectorySize(externalCacheDir);

        // A zero total returns the fixed text "0KB" instead of calling formatFileSize, whose
        // "#.00" pattern would give ".00B".
        if (fileSize > 0)
            return formatHelper.formatFileSize(fileSize);
        else
            return "0KB";
    }
}
