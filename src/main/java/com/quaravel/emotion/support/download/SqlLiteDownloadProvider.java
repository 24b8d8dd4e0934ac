/*
 * SQLite persistence for DownloadTask rows in download.db, opened with the config's context. The
 * provider is cached per DownloadConfig object. saveTask writes every field as an upsert, and
 * getTask rebuilds a task by id.
 */
package com.quaravel.emotion.support.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps DownloadManager's tasks in SQLite, so that a task is found again after the app restarts.
 */
public class SqlLiteDownloadProvider {
    private static final String TABLE = "download_task";
    /**
     * Shared across threads and rebuilt whenever DownloadManager's config object changes, so
     * access goes through the synchronized getInstance.
     */
    private static SqlLiteDownloadProvider instance;

    private final DownloadConfig config;
    private final SQLiteOpenHelper helper;

    private SqlLiteDownloadProvider(DownloadConfig config) {
        this.config = config;
        Context context = config.getContext();
        helper = new SQLiteOpenHelper(context, "download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, title TEXT, "
                        + "file_path TEXT, status INTEGER, downloaded_size INTEGER, total_size INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The provider of the manager's current config.
     */
    public static synchronized SqlLiteDownloadProvider getInstance(DownloadManager manager) {
        // Compares the config by reference: a new DownloadConfig given to init yields a new
        // provider and helper on the next call. DownloadManager.init must have run, otherwise
        // getConfig is null and the constructor fails calling getContext.
        if (instance == null || instance.config != manager.getConfig()) {
            instance = new SqlLiteDownloadProvider(manager.getConfig());
        }
        return instance;
    }

    public void saveTask(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("id", task.getId());
        values.put("url", task.getUrl());
        values.put("title", task.getTitle());
        values.put("file_path", task.getFilePath());
        values.put("status", task.getStatus());
        values.put("downloaded_size", task.getDownloadedSize());
        values.put("total_size", task.getTotalSize());
        // Replace on conflict makes this an upsert on id, so each status change rewrites the whole
        // row.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored task with this id, or null.
     */
    public DownloadTask getTask(String id) {
        // The column order fixes the cursor indexes 0 to 5 read below, so both lists must change
        // together.
        Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"url", "title", "file_path", "status", "downloaded_size", "total_size"},
                "id = ?", new String[]{id}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadTask task = new DownloadTask();
            task.setId(id);
            task.setUrl(cursor.getString(0));
            task.setTitle(cursor.getString(1));
            task.setFilePath(cursor.getString(2));
            task.setStatus(cursor.getInt(3));
            task.setDownloadedSize(cursor.getLong(4));
            task.setTotalSize(cursor.getLong(5));
            return task;
        } finally {
            // Closed in finally, so the cursor is released on the null return and on the task
            // return alike.
            cursor.close();
        }
    }
}
