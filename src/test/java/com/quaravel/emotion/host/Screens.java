/*
 * Shared routes into the app for tests: start MainActivity_, switch the ViewPager to a tab and get
 * its list fragment and grid, or open the detail activity by tapping an emotion or directly by
 * intent. Each route waits through AppHost.waitUntil for the loaded state, so callers get screens
 * that already hold data. Also fakes an installed package and checks which state view a fragment
 * shows.
 */
package com.quaravel.emotion.host;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.quaravel.emotion.R;
import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.ui.activity.EmotionDetailActivity_;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.fragment.EmotionDetailFragment;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into the app's screens that the tests share.
 */
public final class Screens {
    private Screens() {
    }

    public static MainActivity_ startMain() {
        // Touching the port runs AppHost's static setup, so the server is running and the
        // properties are set before the activity starts.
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
        // The fragment's view must exist already; before it is created, getView returns null.
        return (GridView) fragment.getView().findViewById(R.id.grid_view);
    }

    /** Waits until the list shows count emotions. */
    public static GridView waitForItems(EmotionListFragment fragment, final int count) {
        final GridView grid = grid(fragment);
        // Waits for an exact count, so a list that stops short or grows past it times out.
        AppHost.waitUntil(count + " emotions are listed", () -> grid.getAdapter().getCount() == count);
        return grid;
    }

    /** Taps emotion i of tab 1 and opens the detail screen that the tap starts. */
    public static EmotionDetailActivity_ openDetail(MainActivity_ activity, int i) {
        EmotionListFragment list = showTab(activity, 1);
        // Tab 1 is expected to list 20 emotions before the tap.
        GridView grid = waitForItems(list, 20);
        // Builds the view for item i and clicks it. Robolectric records the started intent instead
        // of launching anything.
        grid.getAdapter().getView(i, null, grid).performClick();
        // The recorded intent is then built into a real activity.
        return startDetail(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the detail screen of an emotion as a list's tap does. */
    public static EmotionDetailActivity_ openEmotion(Emotion emotion) {
        return startDetail(EmotionDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).putEmotion(emotion).get());
    }

    private static EmotionDetailActivity_ startDetail(Intent intent) {
        EmotionDetailActivity_ detail = Robolectric.buildActivity(EmotionDetailActivity_.class, intent).setup().get();
        // The fragment may not be attached yet, so it is checked before its content state view.
        AppHost.waitUntil("the pictures are listed", () -> detailFragment(detail) != null
                && shows(detailFragment(detail), R.id.state_content));
        return detail;
    }

    public static EmotionDetailFragment detailFragment(EmotionDetailActivity_ detail) {
        // The fragment in container_card, or null until one is added.
        return (EmotionDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container_card);
    }

    public static GridView detailGrid(EmotionDetailActivity_ detail) {
        return (GridView) detailFragment(detail).getView().findViewById(R.id.grid_view);
    }

    public static void installPackage(String packageName) {
        // A minimal PackageInfo is enough for the shadow package manager to report the package as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static boolean shows(Fragment fragment, int stateId) {
        // Throws if the fragment has no view or the view lacks the id.
        return fragment.getView().findViewById(stateId).getVisibility() == View.VISIBLE;
    }
}
