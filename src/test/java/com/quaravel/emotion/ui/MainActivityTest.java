/*
 * Checks the main screen's four tabs and its press-back-twice exit. The exit window is tested by
 * moving MainActivity_'s lastBackPressTime back instead of waiting in real time.
 */
package com.quaravel.emotion.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.GridView;

import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.activity.SettingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsWithRecommendationSelectedAndItsEmotions() {
        MainActivity_ activity = Screens.startMain();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("熬夜", tabs.getTabAt(0).getText());
        assertEquals("推荐", tabs.getTabAt(1).getText());
        assertEquals("最新", tabs.getTabAt(2).getText());
        assertEquals("排行", tabs.getTabAt(3).getText());
        // Tab 1 is selected at start, and its first item comes from the server's list.
        assertEquals(1, tabs.getSelectedTabPosition());

        GridView grid = Screens.waitForItems(Screens.showTab(activity, 1), 20);
        assertEquals("猫咪表情", ((Emotion) grid.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void backAsksToPressAgainThenASecondPressFinishesEveryScreen() {
        MainActivity_ activity = Screens.startMain();
        // A second activity is set up only to show that the exit finishes every open screen, not
        // just the main one.
        Activity settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();

        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first press only warns with a toast; the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aBackPressMoreThanTwoSecondsAfterTheFirstAsksAgain() {
        MainActivity_ activity = Screens.startMain();
        activity.onBackPressed();
        // Moving the first press 2001 ms into the past puts the second press just outside the
        // two-second window, so it counts as a first press and the activity keeps running.
        activity.lastBackPressTime -= 2001;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
