package com.quaravel.emotion.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.quaravel.emotion.R;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.ui.activity.MainActivity_;
import com.quaravel.emotion.ui.fragment.EmotionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        AppHost.SERVER.getPort();
    }

    @Test
    public void startShowsFourTabsWithRecommendationSelectedAndItsEmotions() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("熬夜", tabs.getTabAt(0).getText());
        assertEquals("推荐", tabs.getTabAt(1).getText());
        assertEquals("最新", tabs.getTabAt(2).getText());
        assertEquals("排行", tabs.getTabAt(3).getText());
        assertEquals(1, tabs.getSelectedTabPosition());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        final EmotionListFragment fragment = (EmotionListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        final GridView grid = (GridView) fragment.getView().findViewById(R.id.grid_view);
        AppHost.waitUntil("the first page is listed", () -> grid.getAdapter().getCount() == 20);
        assertEquals("猫咪表情", ((com.quaravel.emotion.bean.Emotion) grid.getAdapter().getItem(0)).getTitle());
    }
}
