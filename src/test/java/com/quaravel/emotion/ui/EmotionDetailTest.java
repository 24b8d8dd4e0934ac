package com.quaravel.emotion.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.View;
import android.widget.GridView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.bean.Picture;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ta.utdid2.device.UTDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmotionDetailTest {

    @Test
    public void tappingAnEmotionOpensItsScreenAndRecordsRecentAndStat() {
        // Read first, since the server's counts persist across tests.
        int statsBefore = AppHost.SERVER.statCount(1, 1);
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        assertEquals("猫咪表情", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        String client = UTDevice.a(RuntimeEnvironment.getApplication());
        // Recording happens in the background, so both server records are polled.
        AppHost.waitUntil("recent and stat are recorded", () -> AppHost.SERVER.recents(client).contains(1)
                && AppHost.SERVER.statCount(1, 1) == statsBefore + 1);
    }

    @Test
    public void thePicturesFollowTheHintRowAndATapMovesTheCheckAndThePreview() {
        EmotionDetailActivity_ detail = Screens.openDetail(Screens.startMain(), 0);
        GridView grid = Screens.detailGrid(detail);
        // emotion 1 has 7 pictures, after a header row of 4 cells
        assertEquals(4 + 7, grid.getAdapter().getCount());
        // Position 4, the first cell after the header, holds picture 1001.
        assertEquals(1001, ((Picture) grid.getAdapter().getItem(4)).getId());
        SimpleDraweeView preview = (SimpleDraweeView) detail.findViewById(R.id.preview_image);
        // The first picture starts checked and previewed.
        assertTrue(checked(grid, 4));
        assertTrue(String.valueOf(preview.getController()).contains("picture/1/1.png"));

        // Position 6 minus the 4 header cells gives index 2, the third picture, so the preview
        // switches to 3.png.
        grid.performItemClick(null, 6, 6);
        assertTrue(checked(grid, 6));
        // Only one cell is checked at a time.
        assertTrue(!checked(grid, 4));
        assertTrue(String.valueOf(preview.getController()).contains("picture/1/3.png"));
    }

    @Test
    public void theStarFollowsTheServerAndATapFlipsItThereAndReloadsTheTopList() {
        MainActivity_ main = Screens.startMain();
        // Tab 3 is the top list, with four emotions.
        EmotionListFragment top = Screens.showTab(main, 3);
        GridView topGrid = Screens.waitForItems(top, 4);
        // emotions 29 and 30 tie on favourites, so one more favourite puts 30 first of the two
        assertEquals(29, ((Emotion) topGrid.getAdapter().getItem(2)).getId());

        // Opens position 3, which holds emotion 30 while it trails 29.
        EmotionDetailActivity_ detail = Screens.openEmotion(emotion(topGrid, 3));
        MenuItem star = starItem(detail);
        // Emotion 30 is not a favourite yet, so the star is off.
        assertEquals(R.drawable.ic_star_off, shadowOf(star.getIcon()).getCreatedFromResId());

        // Selecting through the activity runs its menu handler as a tap would.
        detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, star);
        AppHost.waitUntil("the favourite is added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_star_on, shadowOf(star.getIcon()).getCreatedFromResId());
        // After the add, emotion 30 moves up to position 2 and the list is still four long.
        AppHost.waitUntil("the top list reloads", () -> topGrid.getAdapter().getCount() == 4
                && ((Emotion) topGrid.getAdapter().getItem(2)).getId() == 30);

        // a new screen shows the server's state, and a tap removes the favourite again
        detail = Screens.openEmotion(emotion(topGrid, 2));
        MenuItem again = starItem(detail);
        // The icon follows the server's answer, which comes asynchronously, so the test waits for
        // it.
        AppHost.waitUntil("the star shows the favourite", () -> shadowOf(again.getIcon()).getCreatedFromResId() == R.drawable.ic_star_on);
        detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, again);
        AppHost.waitUntil("the favourite is removed", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_star_off, shadowOf(again.getIcon()).getCreatedFromResId());
    }

    private static Emotion emotion(GridView grid, int i) {
        return (Emotion) grid.getAdapter().getItem(i);
    }

    private static MenuItem starItem(EmotionDetailActivity_ detail) {
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        // Waits until the menu has been inflated into the toolbar.
        AppHost.waitUntil("the star is in the toolbar", () -> toolbar.getMenu().findItem(R.id.action_star) != null);
        return toolbar.getMenu().findItem(R.id.action_star);
    }

    private static boolean checked(GridView grid, int position) {
        // Builds a fresh view for the position, so the check reflects the adapter's current state.
        View item = grid.getAdapter().getView(position, null, grid);
        return item.findViewById(R.id.check).getVisibility() == View.VISIBLE;
    }
}
