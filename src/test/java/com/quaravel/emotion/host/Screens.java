package com.quaravel.emotion.host;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.quaravel.emotion.R;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;

import org.robolectric.Robolectric;

/**
 * Ways into the app's screens that the tests share.
 */
public final class Screens {
    private Screens() {
    }

    public static MainActivity_ startMain() {
        AppHost.SERVER.getPort();
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    /** The list fragment of tab n, shown. */
    public static EmotionListFragment showTab(MainActivity_ activity, int n) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(n);
        return (EmotionListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(n);
    }

    public static GridView grid(EmotionListFragment fragment) {
        return (GridView) fragment.getView().findViewById(R.id.grid_view);
    }

    /** Waits until the list shows count emotions. */
    public static GridView waitForItems(EmotionListFragment fragment, final int count) {
        final GridView grid = grid(fragment);
        AppHost.waitUntil(count + " emotions are listed", () -> grid.getAdapter().getCount() == count);
        return grid;
    }

    public static boolean shows(EmotionListFragment fragment, int stateId) {
        return fragment.getView().findViewById(stateId).getVisibility() == View.VISIBLE;
    }
}
