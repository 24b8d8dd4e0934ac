/*
 * Deletes the app's stored data one directory at a time. Each public method resolves one or more
 * app directories and hands them to deleteRecursively, which removes their contents and then the
 * directory itself. clearAll and clearAppCache chain the single clear methods. clearAppCache
 * leaves databases and shared preferences in place.
 */
package com.quaravel.emotion.support.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DataCleanHelper {
    private Context context;

    public DataCleanHelper(Context context) {
        this.context = context;
    }

    /**
     * 清除应用内部，/data/data/cache目录中的数据
     */
    public void clearCache() {
        deleteRecursively(context.getCacheDir());
    }

    /**
     * 清除应用内部，/data/data/databases目录中的数据
     */
    public void clearDatabases() {
        // The path is built from the package name under /data/data rather than taken from Context.
        deleteRecursively(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * 清除应用内部，/data/data/shared_prefs目录中的xml文件
     */
    public void clearSharedPrefs() {
        deleteRecursively(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public void deleteDatabase(String name) {
        context.deleteDatabase(name);
    }

    public void clearFiles() {
        deleteRecursively(context.getFilesDir());
    }

    /**
     * 清除外部缓存，/cache目录中的数据
     */
    public void clearExternalCache() {
        // The external cache is touched only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    public void clearDirectory(String filePath) {
        // A path that is a plain file, or that does not exist, is left alone, because
        // deleteRecursively acts only on directories.
        deleteRecursively(new File(filePath));
    }

    /**
     * cache/database/shared_pref
     */
    public void clearAll() {
        clearCache();
        clearExternalCache();
        clearDatabases();
        clearSharedPrefs();
        clearFiles();
    }

    public void clearAppCache() {
        clearCache();
        clearExternalCache();
        clearFiles();
    }

    /**
     * 清除文件夹中的所有文件
     */
    private void deleteRecursively(File file) {
        if (file == null || !file.exists() || !file.isDirectory())
            return;

        // Children are deleted depth first, because File.delete fails on a directory that still
        // has entries. The directory passed in is removed last.
        for (File f : file.listFiles()) {
            if (f.isDirectory()) {
                deleteRecursively(f);
            }
            f.delete();
        }
        file.delete();
    }
}
