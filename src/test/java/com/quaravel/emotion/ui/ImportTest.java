/*
 * Checks the WeChat import button on the detail screen. Before each test the app's WeChat emoji
 * folder is pointed at a temporary directory through the emotion.wechat.emojiDir property, and
 * after each test emotion.root.shell is reset to AppHost.ROOT_SHELL, since one test points it at a
 * missing file. A click only queues BackgroundService_; runStartedService takes that intent and
 * runs the service, so every click must be followed by it before waiting for a toast.
 * AppHost.SERVER.packCount tells how many packs the server has handed out.
 */
package com.quaravel.emotion.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.Editable;
import android.text.TextWatcher;

import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.service.BackgroundService_;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.quaravel.emotion.widget.WeChatActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Where the import writes; under a new TemporaryFolder for each test, so every test starts
     * without the folder.
     */
    private File weChatEmoji;

    @Before
    public void pointAtTheWeChatFolder() {
        weChatEmoji = new File(folder.getRoot(), "MicroMsg/emoji");
        System.setProperty("emotion.wechat.emojiDir", weChatEmoji.getAbsolutePath());
    }

    @After
    public void restoreTheRootShell() {
        System.setProperty("emotion.root.shell", AppHost.ROOT_SHELL);
    }

    private static WeChatActionButton button(EmotionDetailActivity_ detail) {
        return (WeChatActionButton) detail.findViewById(R.id.wechat_button);
    }

    /** Runs the service that the button started, as the system would. */
    private static boolean runStartedService() {
        // Robolectric records started services without running them; taking the next one also
        // removes it from the queue, so each call runs one start and returns false when none is
        // left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            return false;
        }
        // handleIntent runs the service's onHandleIntent on the test thread instead of a worker
        // thread.
        Robolectric.buildIntentService(BackgroundService_.class, intent).create().handleIntent();
        return true;
    }

    private static String md5(byte[] bytes) throws Exception {
        // Lower-case hex of the MD5 digest, padded to 32 digits: the positive BigInteger drops
        // leading zero bytes, so a digest beginning with 0x0f would print 31 digits without the
        // %032x padding.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void theButtonDownloadsThePackImportsItAndThenOpensWeChat() throws Exception {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        WeChatActionButton button = button(detail);
        AppHost.waitUntil("the button offers the import", button::isStateEnabled);
        assertEquals("导入微信", button.getText().toString());

        List<String> texts = new ArrayList<>();
        // Records every label the button passes through, so the short-lived progress text can
        // still be checked after the import ends.
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        // Comparing the served-pack count before and after shows the click downloaded exactly one
        // pack.
        int packs = AppHost.SERVER.packCount();
        button.performClick();
        assertTrue(runStartedService());
        AppHost.waitUntil("the import ends", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("猫咪表情导入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(packs + 1, AppHost.SERVER.packCount());
        assertTrue(texts.contains("下载中100%"));
        assertTrue(button.isStateOpen());

        // each picture under its md5, and the pack's description
        for (int n = 1; n <= 7; n++) {
            assertTrue(new File(weChatEmoji, md5(AppHost.fetch("picture/1/" + n + ".png"))).isFile());
        }
        // Seven pictures plus 1.json make eight entries, so nothing else is written into the
        // folder.
        assertEquals(8, weChatEmoji.list().length);
        assertTrue(new File(weChatEmoji, "1.json").isFile());

        // once imported a tap on the button opens WeChat
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, weChat);
        Screens.installPackage("com.tencent.mm");
        long time = SystemClock.uptimeMillis();
        // The tap that opens WeChat is sent as a real down and up pair 50 ms apart at (5, 5),
        // inside the button, rather than through performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.waitUntil("WeChat opens", () -> {
            Intent started = shadowOf(detail).getNextStartedActivity();
            return started != null && "com.tencent.mm".equals(started.getComponent().getPackageName());
        });

        // reopening the screen shows the imported state
        Emotion emotion = (Emotion) Screens.detailFragment(detail).getArguments().getSerializable("emotion");
        // A new detail screen for the same Emotion must read the imported state back, not keep it
        // in the first screen's button.
        EmotionDetailActivity_ again = Screens.openEmotion(emotion);
        AppHost.waitUntil("the screen shows the import", () -> button(again).isStateOpen());

        // asking again reuses the finished download
        weChatEmoji.listFiles()[0].delete();
        BackgroundService_.builder(detail).startDownload(emotion).start();
        // Clears the first import's toast so the wait below sees only the second one.
        ShadowToast.reset();
        assertTrue(runStartedService());
        AppHost.waitUntil("the import ends", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(packs + 1, AppHost.SERVER.packCount());
        assertEquals(8, weChatEmoji.list().length);
    }

    @Test
    public void withoutRootTheButtonSaysSoAndDoesNothing() {
        // A shell path that does not exist makes the app find no root; @After puts the real path
        // back.
        System.setProperty("emotion.root.shell", new File(folder.getRoot(), "no-su").getAbsolutePath());
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        WeChatActionButton button = button(detail);
        AppHost.waitUntil("the button says no root", button::isStateDisabled);
        assertEquals("需要Root权限", button.getText().toString());
        button.performClick();
        // No service was queued, so the disabled button's click started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void theWaitingStateDrawsAsWaiting() {
        WeChatActionButton button = new WeChatActionButton(RuntimeEnvironment.getApplication());
        button.setStateWaiting();
        // The custom state attribute must be in the drawable state set for the button's selectors
        // to draw it as waiting.
        assertTrue(Arrays.stream(button.getDrawableState()).anyMatch(state -> state == R.attr.state_waiting));
    }

    @Test
    public void aPackThatCannotBeDownloadedIsToldAndTheButtonOffersAgain() {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 1);
        Emotion emotion = (Emotion) Screens.detailFragment(detail).getArguments().getSerializable("emotion");
        // The URL is changed on the very Emotion the fragment holds, before the click, so the
        // download asks the server for a pack it lacks and fails.
        emotion.setFullPackUrl(AppHost.SERVER.baseUrl() + "pack/missing.zip");
        WeChatActionButton button = button(detail);
        AppHost.waitUntil("the button offers the import", button::isStateEnabled);
        button.performClick();
        assertTrue(runStartedService());
        AppHost.waitUntil("the failure is told", () -> "狗狗表情下载失败".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitUntil("the button offers the import again", button::isStateEnabled);
        // list() gives null because the emoji folder was never created, so a failed download
        // writes nothing there.
        assertTrue(weChatEmoji.list() == null);
    }
}
