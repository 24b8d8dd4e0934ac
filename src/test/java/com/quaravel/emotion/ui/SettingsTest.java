/*
 * Checks the preferences screen opened from the main menu. openSettings clicks the settings item
 * and builds SettingActivity_ from the intent that click started. click finds the
 * PreferenceFragment in R.id.container and calls the preference's own OnPreferenceClickListener,
 * for the keys pClearCache, pPraise and pAbout, so the tests see each handler's effects without a
 * row being tapped.
 */
package com.quaravel.emotion.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaravel.emotion.R;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.ui.activity.SettingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingActivity_ openSettings() {
        shadowOf(Screens.startMain()).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is built from the intent the menu click started, not a new one.
        return Robolectric.buildActivity(SettingActivity_.class, intent).setup().get();
    }

    private static Preference click(SettingActivity_ activity, String key) {
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        Preference preference = fragment.findPreference(key);
        // The listener is called directly instead of tapping a list row; a preference without a
        // listener throws a NullPointerException here.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return preference;
    }

    @Test
    public void clearCacheShowsTheSizeClearsItAndShowsTheNewSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Three MiB of zeros in the cache directory should make the summary read 3.00MB; the
            // pattern accepts any two decimals, so other cache content may raise it to 3.xx.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity_ activity = openSettings();
        Preference clear = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container))
                .findPreference("pClearCache");
        assertTrue(clear.getSummary().toString().matches("3\\.\\d\\dMB"));

        // Clearing must delete the file and recompute the summary, not keep the size shown before.
        click(activity, "pClearCache");
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
        // An empty cache is shown in KB as 0KB, not as 0.00MB.
        assertEquals("0KB", clear.getSummary().toString());
    }

    @Test
    public void praiseOpensTheStorePageOfTheAppAndWithoutAStoreStaysOnSettings() {
        SettingActivity_ activity = openSettings();
        click(activity, "pPraise");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with the app's own package id.
        assertEquals(Uri.parse("market://details?id=com.quaravel.emotion"), store.getData());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // nothing resolves, as on a device without a store; the second click must handle that,
        // start nothing and leave settings open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, "pPraise");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aboutShowsTheDialog() {
        click(openSettings(), "pAbout");
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The title and the opening words of the body identify the about dialog.
        assertEquals("关于我们", about.getTitleView().getText().toString());
        assertTrue(about.getContentView().getText().toString().startsWith("本应用所有资源均来自网络"));
    }

    @Test
    public void theBackArrowClosesSettings() {
        SettingActivity_ activity = openSettings();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
