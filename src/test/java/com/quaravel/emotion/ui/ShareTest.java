/*
 * Checks the share dialog and long-press sending on the detail screen of the first emotion. share
 * opens the dialog with the share button, taps one of its buttons and checks the dialog closed.
 * waitForStarted takes started activities until one names the given package, and
 * assertNothingStarted empties both the started and the for-result queues, failing on any intent
 * addressed to a package. Screens.installPackage decides whether WeChat or QQ counts as installed,
 * and sent pictures are compared with the bytes AppHost.fetch reads from the test server.
 */
package com.quaravel.emotion.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.support.util.FormatHelper;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Opens the share dialog of emotion 1 and taps one of its buttons. */
    private static EmotionDetailActivity_ share(int buttonId) {
        // Tab 0's first item opens the detail screen, so its pictures are those under picture/1.
        return share(Screens.openDetail(Screens.startMain(), 0), buttonId);
    }

    private static EmotionDetailActivity_ share(EmotionDetailActivity_ detail, int buttonId) {
        detail.findViewById(R.id.share_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
        return detail;
    }

    /** Waits for the next app started with the given package, for a result or not. */
    private static Intent waitForStarted(EmotionDetailActivity_ detail, String packageName) {
        ShadowActivity activity = shadowOf(detail);
        // A one-element array lets the lambda hand back the intent it matched, since a local
        // captured by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        AppHost.waitUntil(packageName + " is started", () -> {
            // Each poll takes one started intent off the queue, so intents for other packages are
            // skipped and lost.
            started[0] = activity.getNextStartedActivity();
            return started[0] != null && packageName.equals(started[0].getPackage());
        });
        return started[0];
    }

    private static void assertNothingStarted(EmotionDetailActivity_ detail) {
        // Intents without a package are allowed; only one sent to a named app fails the check.
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertNull(started.getPackage());
        }
        for (ShadowActivity.IntentForResult started; (started = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
            assertNull(started.intent.getPackage());
        }
    }

    @Test
    public void weChatFriendGetsTheSelectedPictureAsAnEmoji() throws Exception {
        Screens.installPackage("com.tencent.mm");
        Intent intent = waitForStarted(share(R.id.share_wechat_friend), "com.tencent.mm");
        assertEquals("com.tencent.mm", intent.getPackage());
        // The scene extra tells a chat send from a Moments post; -1 means it is missing.
        assertEquals(SendMessageToWX.Req.WXSceneSession, intent.getIntExtra("scene", -1));
        byte[] picture = AppHost.fetch("picture/1/1.png");
        // With no picture tapped, the first one is sent, byte for byte as the server holds it.
        assertArrayEquals(picture, intent.getByteArrayExtra("emojiData"));
    }

    @Test
    public void weChatMomentsGetsThePage() {
        Screens.installPackage("com.tencent.mm");
        Intent intent = waitForStarted(share(R.id.share_wechat_circle), "com.tencent.mm");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, intent.getIntExtra("scene", -1));
        assertTrue(intent.getStringExtra("webpageUrl").startsWith("http"));
        assertTrue(intent.getByteArrayExtra("thumbData").length > 0);
    }

    @Test
    public void withoutWeChatTheShareSaysSo() {
        EmotionDetailActivity_ detail = share(R.id.share_wechat_circle);
        AppHost.waitUntil("the toast shows", () -> "还未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertNothingStarted(detail);
    }

    @Test
    public void qqGetsTheSelectedPictureEachTimeAndQzoneThePage() {
        Screens.installPackage("com.tencent.mobileqq");
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        GridView grid = Screens.detailGrid(detail);
        // Position 6 holds picture 3, as the /3.png check below shows.
        grid.performItemClick(null, 6, 6);
        // a tap on the hint row above the pictures keeps the selection
        grid.performItemClick(null, 1, 1);
        Intent qq = waitForStarted(share(detail, R.id.share_qq), "com.tencent.mobileqq");
        assertTrue(qq.getStringExtra("imageLocalUrl").endsWith("/3.png"));

        // once the picture has left the image caches, the file saved the first time is shared
        ImagePipelineFactory.getInstance().getMainFileCache().clearAll();
        ImagePipelineFactory.getInstance().getSmallImageFileCache().clearAll();
        Intent again = waitForStarted(share(detail, R.id.share_qq), "com.tencent.mobileqq");
        // The same path both times shows the file saved for the first share was reused.
        assertEquals(qq.getStringExtra("imageLocalUrl"), again.getStringExtra("imageLocalUrl"));

        // Qzone gets the page link, not a picture.
        Intent qzone = waitForStarted(share(detail, R.id.share_qq_zone), "com.tencent.mobileqq");
        assertTrue(qzone.getStringExtra("targetUrl").startsWith("http"));
    }

    @Test
    public void theSavedFileIsNamedAfterThePathBeforeTheQuery() {
        FormatHelper format = new FormatHelper(RuntimeEnvironment.getApplication());
        // The query is dropped before the last path segment is taken; taking the part after the
        // last slash of the whole URL would give b.
        assertEquals("3.png", format.getFileNameFromUrl("http://host/picture/1/3.png?from=a/b"));
    }

    @Test
    public void aPackWithoutPicturesSharesOnlyThePage() {
        Screens.installPackage("com.tencent.mobileqq");
        // Only the id and title are set, so the pack has no pictures to share.
        Emotion blank = new Emotion();
        blank.setId(35);
        blank.setTitle("Blank Pack");
        EmotionDetailActivity_ detail = Screens.openEmotion(blank);
        share(detail, R.id.share_qq);
        AppHost.waitUntil("posted work is done", () -> true);
        // QQ shares nothing for a pack without pictures, while Qzone below still shares the page
        // link.
        assertNothingStarted(detail);
        Intent qzone = waitForStarted(share(detail, R.id.share_qq_zone), "com.tencent.mobileqq");
        assertTrue(qzone.getStringExtra("targetUrl").startsWith("http"));
    }

    @Test
    public void withoutQqTheQzoneShareSaysSo() {
        share(R.id.share_qq_zone);
        AppHost.waitUntil("the toast shows", () -> "未安装QQ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weiboAndCopyLinkOnlyCloseTheDialog() {
        Screens.installPackage("com.tencent.mm");
        Screens.installPackage("com.tencent.mobileqq");
        // Each button gets its own new detail screen, so an intent from one cannot be counted
        // against the other.
        for (int button : Arrays.asList(R.id.share_weibo, R.id.share_copy_link)) {
            EmotionDetailActivity_ detail = share(button);
            AppHost.waitUntil("posted work is done", () -> true);
            assertNothingStarted(detail);
        }
    }

    @Test
    public void aLongPressSendsThatPictureToWeChat() throws Exception {
        Screens.installPackage("com.tencent.mm");
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        GridView grid = Screens.detailGrid(detail);
        // The listener is called directly with position and id 6, the same cell as picture 3.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 6, 6);
        Intent intent = waitForStarted(detail, "com.tencent.mm");
        byte[] third = AppHost.fetch("picture/1/3.png");
        assertArrayEquals(third, intent.getByteArrayExtra("emojiData"));
    }

    @Test
    public void aPictureThatCannotBeFetchedIsToldAndNotSent() throws Exception {
        Screens.installPackage("com.tencent.mm");
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        GridView grid = Screens.detailGrid(detail);
        // The server is stopped only after the detail screen has loaded, so it is the picture
        // fetch that fails.
        int port = AppHost.SERVER.getPort();
        AppHost.SERVER.stop();
        try {
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 10, 10);
            AppHost.waitUntil("the toast shows", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppHost.SERVER.start(port);
        }
        // Nothing went to WeChat after the failure toast.
        assertNothingStarted(detail);
    }
}
