/*
 * Runs Emotion pack downloads and imports in an IntentService. onCreate injects the import
 * executor, thread provider, storage and event bus from the application's object graph.
 * startDownload then either reuses a finished download whose file is still on disk or queues a new
 * DownloadTask, and PackDownloadListener reacts to that task's progress. Progress, success and
 * failure are posted to the bus as DownloadEvents and mirrored into ImportStorage by emotion id,
 * and both the reuse path and a successful download end in runImport.
 */
package com.quaravel.emotion.service;

import android.app.IntentService;
import android.content.Intent;

import com.quaravel.emotion.AppApplication;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.otto.DownloadEvent;
import com.quaravel.emotion.storage.ImportStorage;
import com.quaravel.emotion.support.download.DownloadListener;
import com.quaravel.emotion.support.download.DownloadManager;
import com.quaravel.emotion.support.download.DownloadTask;
import com.quaravel.emotion.support.download.SqlLiteDownloadProvider;
import com.quaravel.emotion.support.emotion.ImportExecutor;
import com.quaravel.emotion.support.emotion.ImportThread;
import com.quaravel.emotion.support.util.Logger;
import com.squareup.otto.Bus;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;

import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.ServiceAction;

@EIntentService
public class BackgroundService extends IntentService {
    @Inject
    Provider<ImportThread> importThreadProvider;
    @Inject
    ImportExecutor importExecutor;
    @Inject
    ImportStorage importStorage;
    @Inject
    Bus bus;

    public BackgroundService() {
        super("BackgroundService");
    }

    /**
     * Kept empty; the subclass calls it first and then routes the startDownload action itself.
     */
    @Override protected void onHandleIntent(Intent intent) {

    }

    @Override public void onCreate() {
        // Injection happens here, before any intent is handled, so the fields are set by the time
        // startDownload and the listener use them; the application context must be an
        // AppApplication or the cast fails.
        super.onCreate();
        ((AppApplication) getApplicationContext()).getObjectGraph().inject(this);
    }

    @ServiceAction
    void startDownload(Emotion emotion) {
        Logger.debug("startDownload:" + emotion.getFullPackUrl());
        String url = emotion.getFullPackUrl();
        // The stored download tasks are looked up by this string form of the id, while
        // ImportStorage keys by the int id.
        String emotionId = String.valueOf(emotion.getId());
        String title = emotion.getTitle();

        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTask downloadTask =
            SqlLiteDownloadProvider.getInstance(downloadManager).getTask(emotionId);

        // A stored task is reused only when it finished and its file is still on disk. Otherwise
        // the pack is downloaded again.
        if (downloadTask != null
            && downloadTask.getStatus() == DownloadTask.STATUS_FINISHED && fileExists(
            downloadTask.getFilePath())) {//文件已下载
            // 已下载,直接导入
            bus.post(new DownloadEvent(downloadTask));
            // The finished task is posted so listeners see its final state, then the import is
            // queued at once without writing to ImportStorage.
            runImport(emotion);
        } else {
            // 否则新建下载任务进行下载
            DownloadTask task = new DownloadTask();
            task.setUrl(url);
            task.setId(emotionId);
            task.setTitle(title);

            // A new listener per request binds the callbacks to this service and emotion; the task
            // id is the emotion id, so a later startDownload for the same pack can find this task.
            downloadManager.addTask(task, new PackDownloadListener(this, emotion));
        }
    }

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Synchronized so that starting the executor and submitting, whether from the reuse path or
     * from a download callback, happen one call at a time on this service. A thread is requested
     * from the provider for every import and given the emotion before it is submitted.
     */
    final synchronized void runImport(Emotion emotion) {
        importExecutor.start();
        ImportThread thread = importThreadProvider.get();
        thread.setEmotion(emotion);
        importExecutor.submit(thread);
    }

    /**
     * Carries the service and emotion so each callback updates storage and the bus for that pack;
     * only progress, success and failure do anything.
     */
    static class PackDownloadListener implements DownloadListener {
        final BackgroundService service;
        final Emotion emotion;

        PackDownloadListener(BackgroundService service, Emotion emotion) {
            this.service = service;

            this.emotion = emotion;
        }

        @Override
        public void onAdd(DownloadTask downloadTask) {
        }

        @Override
        public void onPause(DownloadTask downloadTask) {
        }

        @Override
        public void onDownloading(DownloadTask downloadTask, long totalLength, long fileLength) {
            // Both the state and the task are rewritten on every progress callback.
            this.service.importStorage.setState(this.emotion.getId(), ImportStorage.STATE_DOWNLOADING);
            this.service.importStorage.putTask(this.emotion.getId(), downloadTask);
            this.service.bus.post(new DownloadEvent(downloadTask));
        }

        @Override
        public void onResume(DownloadTask downloadTask) {
        }

        @Override
        public void onSuccess(DownloadTask downloadTask) {
            // Only the task entry is dropped; the downloading state stays in place while the
            // import runs.
            this.service.importStorage.removeTask(this.emotion.getId());
            this.service.bus.post(new DownloadEvent(downloadTask));

            this.service.runImport(this.emotion);
        }

        @Override
        public void onDelete(DownloadTask downloadTask) {
        }

        @Override
        public void onFailed(DownloadTask downloadTask) {
            this.service.bus.post(new DownloadEvent(downloadTask));
            // Failure clears both entries, so getState returns -1 for this id again.
            this.service.importStorage.removeTask(this.emotion.getId());
            this.service.importStorage.removeState(this.emotion.getId());
        }

        @Override
        public void onCancel(DownloadTask downloadTask) {
        }
    }
}
