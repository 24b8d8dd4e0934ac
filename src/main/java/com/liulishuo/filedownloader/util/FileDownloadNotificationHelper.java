/*
 * Keeps one notification object per download id in a SparseArray and routes progress, status and
 * cancel events to it by id. Callers build their own T subclass and register it with
 * putNotification, then drive it by id. Every update method looks the id up first and does nothing
 * when no entry exists. Status and progress are stored on the notification before its abstract
 * showProgress is called, so the subclass draws from values that are already set.
 * cancelNotification drops the entry from the map before it asks the system NotificationManager to
 * clear the notification with the same id.
 */
package com.liulishuo.filedownloader.util;

import android.app.NotificationManager;
import android.content.Context;
import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * 帮助绘制通知条，通过{@link FileDownloadNotification}来管理
 * 怎么生成它的实例取决于你。
 *
 * @param <T> {@link FileDownloadNotification} 的子类，来确保不会创建两个有非法性{@code T}
 *            的{@link FileDownloadNotification}.
 */
@SuppressWarnings("WeakerAccess")
public class FileDownloadNotificationHelper<T extends FileDownloadNotificationHelper.FileDownloadNotification> {
    /**
     * Each entry is keyed by the notification's getId() at the moment it was put. A later setId on
     * the object does not move its entry, so lookup and removal still use the old key.
     */
    private final SparseArray<T> notifications = new SparseArray<>();

    public FileDownloadNotificationHelper() {
    }

    /**
     * 获得id为downloadId的通知条目，如果没有，可以{@link #putNotification}或初始化它。
     */
    public T getNotification(final int id) {
        // Returns null when no notification was registered for the id.
        return notifications.get(id);
    }

    /**
     * 检查downloadId使用了通知条。
     */
    public boolean hasNotification(final int id) {
        final FileDownloadNotification notification = getNotification(id);
        return notification != null;
    }

    /**
     * 删除id为downloadId的通知条，如果没有返回null，
     * 这个方法调用了{@link #getNotification(int)}。
     */
    public T removeNotification(final int id) {
        // Looks the entry up first so the removed object can be returned. For an absent id nothing
        // is removed and null is returned.
        final FileDownloadNotification notification = getNotification(id);
        if (notification != null) {
            notifications.remove(id);
        }

        //noinspection unchecked
        return (T) notification;
    }

    /**
     * 放在通知条{@value downloadId} 使用{@link T}.
     * 如果有，删除它。
     *
     * @see #removeNotification(int)
     */
    public void putNotification(final T notification) {
        // Replaces any entry already held under the same id, so at most one notification is kept
        // per id. The replaced object is dropped without cancel being called on it, so anything it
        // has already shown stays visible.
        notifications.remove(notification.getId());
        notifications.put(notification.getId(), notification);
    }

    /**
     * 当一条消息更新时，更新进度。
     * <p/>
     * 如果id为downloadId的通知条不存在这个操作将不会做出反应。
     * <p/>
     * 这个方法调用了{@link #getNotification(int)}，应用了进度状态(3)
     * 通过{@link FileDownloadNotification#applyStatus(int)}以及{@link FileDownloadNotification#update(int, int)}.
     */
    @SuppressWarnings("unused")
    public void updateProgress(final int id, final int soFarBytes, final int totalBytes) {
        final T notification = getNotification(id);
        if (notification != null) {
            // The status is set before update because update immediately calls showProgress(true),
            // which can then read the progress status. The argument order is swapped: update takes
            // the total first and the bytes so far second, so updateProgress(7, 400, 1000) calls
            // update(1000, 400).
            notification.applyStatus(FileDownloadStatus.progress);
            notification.update(totalBytes, soFarBytes);
        }
    }

    /**
     * 当一个消息更新时，更新状态。
     * <p/>
     * 如果这个id为downloadId不存在这个操作将不会做出反应。
     * <p/>
     * 这个方法调用了{@link #getNotification(int)}，应用了目标状态通过
     * {@link FileDownloadNotification#applyStatus(int)}，
     * 然后调用了{@link FileDownloadNotification#showProgress(boolean)}
     * 以忽略进度的{@code false}值，所以你不需要决定是否显示它。
     */
    @SuppressWarnings("unused")
    public void updateStatus(final int id, final int status) {
        final T notification = getNotification(id);
        if (notification != null) {
            // The status is stored before showProgress(false), so the subclass redraws its view
            // without progress and with the new status already in place.
            notification.applyStatus(status);
            notification.showProgress(false);
        }
    }

    /**
     * Cancel id为downloadId通知条。
     *
     * @see #hasNotification(int)
     * @see #removeNotification(int)
     */
    public void cancelNotification(final int id) {
        // Removal happens first, so hasNotification(id) is already false when cancel clears the
        // system notification. An unknown id does nothing.
        final FileDownloadNotification notification = removeNotification(id);
        if (notification != null) {
            notification.cancel();
        }
    }

    /**
     * 使用通知条来表示从服务器下载文件的进度。
     * <p/>
     * 通过{@link FileDownloadNotificationHelper}来管理它的生命周期。
     *
     * @see FileDownloadNotificationHelper
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class FileDownloadNotification {

        /**
         * total, progress and status start at 0 until the helper calls update or applyStatus.
         */
        public FileDownloadNotification(int id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }

        private String content;
        private String title;

        private int id;

        private int total;
        private int progress;
        private int status;

        /**
         * 更新状态的进度
         * <p/>
         * <strong>需要</strong> 通过 {@link FileDownloadNotificationHelper} 来更新
         * 直接使用它只会造成不可预期的行为。
         *
         * @param total    文件的总大小
         * @param progress 当前文件的大小。
         * @see FileDownloadNotificationHelper
         */
        public void update(final int total, final int progress) {
            // Stores both values and then asks the subclass to draw with progress shown, so
            // getTotal and getProgress return the new values from inside showProgress.
            this.total = total;
            this.progress = progress;
            showProgress(true);
        }

        /**
         * 应用模型状态该通知条。
         * <p/>
         * <strong>需要</strong> 通过{@link FileDownloadNotificationHelper}更新
         * 直接使用它只会导致不可预期的行为。
         *
         * @param status 下载状态
         * @see FileDownloadNotificationHelper
         */
        public void applyStatus(final int status) {
            // Only records the status; nothing is redrawn until showProgress runs.
            this.status = status;
        }

        /**
         * 为这条通知条不更新了，取消它。
         * <p/>
         * <strong>需要</strong> 通过{@link FileDownloadNotificationHelper}更新
         * 直接使用它只会造成不可预期的行为。
         *
         * @see FileDownloadNotificationHelper
         */
        public void cancel() {
            // Clears the system notification posted under the current getId() with no tag, so the
            // subclass must post under that id for this call to reach it. It also relies on
            // FileDownloadHelper.getAppContext() returning a context.
            final NotificationManager notificationManager =
                    (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(
                            Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }

        /**
         * The subclass builds and posts the notification here. true comes from update and means
         * the total and progress values should be drawn; false comes from updateStatus.
         */
        public abstract void showProgress(boolean progress);

        /**
         * 使用的id通知。
         */
        public int getId() {
            return id;
        }

        /**
         * 设置通知所使用的id
         */
        public void setId(int id) {
            // Changes the id that cancel and later putNotification calls use, but not the key of
            // an entry already stored in a helper.
            this.id = id;
        }

        /**
         * 下载文件的大小
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * 当前的进度
         */
        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * 该通知的标题
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 关于通知的内容信息
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * 当前应用下载的状态
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
