package com.quaravel.emotion.service;

import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.otto.DownloadEvent;
import com.quaravel.emotion.storage.ImportStorage;
import com.quaravel.emotion.support.download.DownloadListener;
import com.quaravel.emotion.support.download.DownloadTask;

/**
 * This listener is tied to one download and keeps the emotion so callbacks can key storage by its
 * id.
 */
class BackgroundService$1 implements DownloadListener {
  final BackgroundService service;
  final Emotion emotion;

  BackgroundService$1(BackgroundService service, Emotion emotion)
  {
    this.service = service;

    this.emotion = emotion;
  }

  /**
   * Callbacks with empty bodies do nothing.
   */
  @Override
  public void onAdd(DownloadTask downloadTask)
  {
  }

  @Override
  public void onPause(DownloadTask downloadTask)
  {
  }

  @Override
  public void onDownloading(DownloadTask downloadTask, long totalLength, long fileLength)
  {
    // Both the state and the task are rewritten on every progress callback.
    this.service.importStorage.setState(this.emotion.getId(), ImportStorage.STATE_DOWNLOADING);
    this.service.importStorage.putTask(this.emotion.getId(), downloadTask);
    this.service.bus.post(new DownloadEvent(downloadTask));
  }

  @Override
  public void onResume(DownloadTask downloadTask)
  {
  }

  @Override
  public void onSuccess(DownloadTask downloadTask)
  {
    this.service.importStorage.removeTask(this.emotion.getId());
    this.service.bus.post(new DownloadEvent(downloadTask));

    this.service.runImport(this.emotion);
  }

  @Override
  public void onDelete(DownloadTask downloadTask)
  {
  }

  @Override
  public void onFailed(DownloadTask downloadTask)
  {
    // On failure both entries are cleared, so getState returns -1 again for this emotion.
    this.service.bus.post(new DownloadEvent(downloadTask));
    this.service.importStorage.removeTask(this.emotion.getId());
    this.service.importStorage.removeState(this.emotion.getId());
  }

  @Override
  public void onCancel(DownloadTask downloadTask)
  {
  }
}
