/*
 * Exercises the detail screen opened from the first emotion of tab 1. The tests cover the
 * interstitial counters kept in Commonpref_, the home arrow, the swipe-back finish started from
 * code, and a dragged swipe from the left edge with the gesture on and off. Touch events go
 * straight to the SwipeBackLayout, and the main looper is stepped until the activity reports that
 * it is finishing.
 */
package com.quaravel.emotion.ui;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.pref.Commonpref_;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    @Test
    public void theInterstitialWaitsForTheCountersThenShowsAndWidensItsStep() {
        Commonpref_ prefs = new Commonpref_(RuntimeEnvironment.getApplication());
        Screens.openDetail(Screens.startMain(), 0);
        // A condition that is already true just runs one looper step.
        AppHost.waitUntil("the ad has loaded", () -> true);
        // The first view leaves lastClick at 1 and shows no dialog.
        assertEquals(1, (int) prefs.lastClick().get());
        assertNull(ShadowDialog.getLatestDialog());

        // the sixth view: 6 + 5 > 10
        prefs.lastClick().put(5);
        Screens.openDetail(Screens.startMain(), 0);
        AppHost.waitUntil("the interstitial shows", () -> ShadowDialog.getLatestDialog() != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Once the ad shows, the stored step widens to 8 and the next show moves to 18.
        assertEquals(8, (int) prefs.showStep().get());
        assertEquals(18, (int) prefs.nextShow().get());
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scrollToFinishSlidesTheScreenAwayAndClosesIt() {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        // Closing needs the settle runnable to run, which waitUntil provides by stepping the
        // looper.
        detail.scrollToFinish();
        AppHost.waitUntil("the screen closes", detail::isFinishing);
    }

    @Test
    public void aSwipeFromTheLeftEdgeClosesTheScreen() {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        View layout = detail.getSwipeBackLayout();
        long time = SystemClock.uptimeMillis();
        // The down lands at x 1, inside the left edge, so the drag helper can capture the content.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 200, 0));
        // Moves in steps of 20 pixels up to half the width, past the 0.3 threshold.
        for (int x = 20; x <= layout.getWidth() / 2; x += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        // The moves ran rightward, so the release settles the content at full width and the
        // activity finishes.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + layout.getWidth() / 2 + 10, MotionEvent.ACTION_UP, layout.getWidth() / 2, 200, 0));
        AppHost.waitUntil("the screen closes", detail::isFinishing);
    }

    @Test
    public void aSwipeDoesNothingOnceTheGestureIsOff() {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        // With the gesture off, the layout neither intercepts nor handles touches.
        detail.setSwipeBackEnabled(false);
        View layout = detail.getSwipeBackLayout();
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, layout.getWidth() - 10, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, layout.getWidth() - 10, 200, 0));
        AppHost.waitUntil("posted work is done", () -> true);
        // The screen is still open after the posted work has run.
        assertTrue(!detail.isFinishing());
    }
}
