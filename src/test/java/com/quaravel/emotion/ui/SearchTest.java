/*
 * Drives the search screen as a user would: search clicks the main menu's search item, checks that
 * the started intent names SearchActivity_, builds that activity from it and submits the keyword
 * through the SearchView among the toolbar's children. The results live in an EmotionListFragment
 * in R.id.container, so they page through onRefresh as the main tabs do, and the tests wait on
 * that fragment.
 */
package com.quaravel.emotion.ui;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.quaravel.emotion.ui.activity.SearchActivity_;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;
import com.quaravel.emotion.widget.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Opens the search screen from the main menu and submits the keyword. */
    private static SearchActivity_ search(String keyword) {
        shadowOf(Screens.startMain()).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the menu click started, so any extras the
        // main screen put in it reach the search screen.
        SearchActivity_ activity = Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Only the toolbar's direct children are searched; if no SearchView is among them, no
        // query is submitted and the later waits time out.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof SearchView) {
                ((SearchView) toolbar.getChildAt(i)).setQuery(keyword, true);
            }
        }
        return activity;
    }

    private static EmotionListFragment results(SearchActivity_ activity) {
        return (EmotionListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aChineseKeywordListsTheMatchesPageByPageAndOpensOne() {
        SearchActivity_ activity = search("表情");
        EmotionListFragment results = results(activity);
        GridView grid = Screens.waitForItems(results, 20);
        // Each of the first 20 titles must contain the keyword, so the results are filtered
        // matches rather than the plain list.
        for (int i = 0; i < 20; i++) {
            assertTrue(((Emotion) grid.getAdapter().getItem(i)).getTitle().contains("表情"));
        }
        results.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // The second page brings the total to 23, so it held only 3 more matches.
        Screens.waitForItems(results, 23);

        // The adapter's cell view for item 0 is built and clicked directly, and the intent it
        // starts must name the detail activity.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EmotionDetailActivity_.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheEmptyView() {
        // A keyword with no match must show the empty view and hide the content view, as the next
        // line checks.
        EmotionListFragment results = results(search("没有这个"));
        AppHost.waitUntil("the empty view shows", () -> Screens.shows(results, R.id.state_empty));
        assertEquals(View.GONE, results.getView().findViewById(R.id.state_content).getVisibility());
    }

    @Test
    public void theBackArrowClosesTheSearch() {
        SearchActivity_ activity = search("cat");
        // A menu item with android.R.id.home is what the toolbar's back arrow sends.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
