/*
 * Runs the emotion list fragment of the main screen against AppHost's test server: each tab by
 * index, paging through onRefresh with BOTTOM (append the next page) and TOP (reload the first),
 * the error view when the server is stopped, and the ad banner. Every test starts a fresh main
 * activity through Screens.startMain. Tests that stop AppHost.SERVER restart it on the same port
 * in a finally block, so later tests still reach it even when a wait fails.
 */
package com.quaravel.emotion.ui;

import android.view.View;
import android.widget.GridView;

import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;
import com.quaravel.emotion.widget.SwipyRefreshLayout;
import com.quaravel.emotion.widget.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmotionListTest {

    @Test
    public void eachTabListsItsTypeFromTheServer() {
        MainActivity_ activity = Screens.startMain();
        // type 2 lists newest first
        GridView news = Screens.waitForItems(Screens.showTab(activity, 2), 4);
        assertEquals("新年表情", ((Emotion) news.getAdapter().getItem(0)).getTitle());
        assertEquals("Tiny Robots", ((Emotion) news.getAdapter().getItem(1)).getTitle());
        // Switching back to tab 0 on the same activity gives a different first title than tab 2,
        // so each tab lists its own type rather than reusing the last list.
        GridView lateNight = Screens.waitForItems(Screens.showTab(activity, 0), 4);
        assertEquals("深夜食堂", ((Emotion) lateNight.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownReloadsTheFirst() {
        EmotionListFragment list = Screens.showTab(Screens.startMain(), 1);
        // Tab 1's first page holds 20 items and the whole list 22, so the next page adds only 2.
        Screens.waitForItems(list, 20);

        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        GridView grid = Screens.waitForItems(list, 22);
        // Distinct ids are counted rather than the adapter size, so a repeated first page would
        // fail: 20 + 2 new ids = 22.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((Emotion) grid.getAdapter().getItem(i)).getId());
        }
        assertEquals(22, ids.size());

        // A pull from the top replaces the list with page one, so the count drops back to 20
        // instead of growing.
        list.onRefresh(SwipyRefreshLayoutDirection.TOP);
        Screens.waitForItems(list, 20);
    }

    @Test
    public void aPageBeyondTheLastKeepsTheListShown() {
        EmotionListFragment list = Screens.showTab(Screens.startMain(), 1);
        Screens.waitForItems(list, 20);
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Screens.waitForItems(list, 22);
        SwipyRefreshLayout refresh = refreshLayout(list);
        // The spinner is set by hand so that its return to false can be awaited; the page past the
        // last leaves the count at 22, so nothing else marks that the answer came.
        refresh.setRefreshing(true);
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.waitUntil("the last page is answered", () -> !refresh.isRefreshing());
        // An empty page keeps the content view and all 22 items; it is neither shown as an error
        // nor a reason to clear the list.
        assertTrue(Screens.shows(list, R.id.state_content));
        assertEquals(22, Screens.grid(list).getAdapter().getCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseButtonLoadsAgain() throws Exception {
        EmotionListFragment list = Screens.showTab(Screens.startMain(), 1);
        Screens.waitForItems(list, 20);
        // The port is saved so the server comes back at the same address the app already uses.
        int port = AppHost.SERVER.getPort();
        AppHost.SERVER.stop();
        SwipyRefreshLayout refresh = refreshLayout(list);
        try {
            refresh.setRefreshing(true);
            list.onRefresh(SwipyRefreshLayoutDirection.TOP);
            AppHost.waitUntil("the error view shows", () -> Screens.shows(list, R.id.state_error));
        } finally {
            AppHost.SERVER.start(port);
        }
        // The failed load must also stop the spinner, not only show the error view.
        assertTrue(!refresh.isRefreshing());
        View error = list.getView().findViewById(R.id.state_error);
        // The retry button inside the error view loads the first page again now that the server is
        // back.
        error.findViewById(R.id.btn_refresh).performClick();
        Screens.waitForItems(list, 20);
        AppHost.waitUntil("the content shows", () -> Screens.shows(list, R.id.state_content));
    }

    /**
     * Only valid once the fragment's view exists; the cast fails if R.id.refresh_layout is another
     * view type.
     */
    private static SwipyRefreshLayout refreshLayout(EmotionListFragment list) {
        return (SwipyRefreshLayout) list.getView().findViewById(R.id.refresh_layout);
    }

    @Test
    public void theBannerShowsOnceItsAdHasLoaded() {
        EmotionListFragment list = Screens.showTab(Screens.startMain(), 1);
        View ad = list.getView().findViewById(R.id.ad_view);
        // The test never loads the ad itself, so the fragment must do it and make the banner
        // visible only after its AdListener hears the ad loaded.
        AppHost.waitUntil("the banner shows", () -> ad.getVisibility() == View.VISIBLE);
    }
}
