/*
 * Tests FileDownloadNotificationHelper with a subclass that records each showProgress call instead
 * of posting anything. The first test checks that notifications are kept by id, with a later put
 * replacing an earlier one, and that progress and status updates reach only the current one. The
 * second posts a notification through Robolectric's NotificationManager and checks that cancelling
 * removes both the helper's entry and the posted notification.
 */
package com.liulishuo.filedownloader.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadNotificationHelperTest {

    /**
     * Records each showProgress argument in order, so a test can see which updates reached it.
     */
    static class Shown extends FileDownloadNotificationHelper.FileDownloadNotification {
        final List<Boolean> shown = new ArrayList<>();

        Shown(int id) {
            super(id, "title", "content");
        }

        @Override
        public void showProgress(boolean progress) {
            shown.add(progress);
        }
    }

    @Test
    public void keepsNotificationsByIdAndUpdatesThem() {
        FileDownloadNotificationHelper<Shown> helper = new FileDownloadNotificationHelper<>();
        Shown first = new Shown(7);
        helper.putNotification(first);
        Shown replacement = new Shown(7);
        helper.putNotification(replacement);
        assertSame(replacement, helper.getNotification(7));

        helper.updateProgress(7, 30, 100);
        assertEquals(30, replacement.getProgress());
        assertEquals(100, replacement.getTotal());
        // After a progress update the status reads 3.
        assertEquals(3, replacement.getStatus());
        helper.updateStatus(7, -3);
        assertEquals(-3, replacement.getStatus());
        // The progress update gave one true and the status update one false, while the replaced
        // notification received nothing.
        assertEquals(List.of(true, false), replacement.shown);
        assertTrue(first.shown.isEmpty());

        // an unknown id changes nothing
        helper.updateProgress(8, 1, 2);
        // removeNotification on an unknown id returns null.
        assertNull(helper.removeNotification(8));
    }

    @Test
    public void cancellingRemovesTheNotificationAndItsBar() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the application with FileDownloadHelper before the cancel runs.
        FileDownloadHelper.holdContext(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(5, new Notification());
        FileDownloadNotificationHelper<Shown> helper = new FileDownloadNotificationHelper<>();
        helper.putNotification(new Shown(5));

        helper.cancelNotification(5);
        assertFalse(helper.hasNotification(5));
        // The notification posted under id 5 is gone as well.
        assertEquals(0, shadowOf(manager).size());
    }
}
