/*
 * Hosts the main screen: a toolbar, and a tab strip over a view pager that holds four emotion list
 * pages. onCreate starts the analytics, push and online-config agents. Once the layout's views are
 * bound, initViews installs the toolbar, builds the tabs and runs the update check. The menu opens
 * the settings or search screen, and the back key leaves the app only when pressed twice within
 * two seconds, tracked in lastBackPressTime.
 */
package com.quaravel.emotion.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quaravel.emotion.AppManager;
import com.quaravel.emotion.R;
import com.quaravel.emotion.support.util.DeviceHelper;
import com.quaravel.emotion.support.util.Logger;
import com.quaravel.emotion.ui.fragment.EmotionListFragment_;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;

    @Inject
    DeviceHelper deviceHelper;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 puts
     * the current time far past the window, so the first press shows the hint.
     */
    public long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsConfig.a(this, "YOUR_UMENG_APPKEY");// initialize Umeng
        // deviceHelper is read here, so it must already be injected by the time super.onCreate
        // returns, or this line throws a NullPointerException.
        AnalyticsConfig.a(deviceHelper.getChannel());
        PushAgent.getInstance(this).enable();
        //Umeng online configuration items
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        //Umeng push
        String deviceToken = UmengRegistrar.getRegistrationId(this);
        Logger.debug("device_token"+deviceToken);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        setupTabs();
        //checkupdate
        UmengUpdateAgent.c(this);
    }

    // Adds the four list tabs and binds them to the tab layout
    private void setupTabs() {
        // Tabs appear in the order they are added, so position 0 holds the type 4 page and
        // position 1 the type 1 page.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        adapter.addFragment(EmotionListFragment_.builder().withType(4).build(), getString(R.string.stay_up_late));
        adapter.addFragment(EmotionListFragment_.builder().withType(1).build(), getString(R.string.recommendation));
        adapter.addFragment(EmotionListFragment_.builder().withType(2).build(), getString(R.string.news));
        adapter.addFragment(EmotionListFragment_.builder().withType(3).build(), getString(R.string.top_list));
        viewPager.setAdapter(adapter);
        // A limit of 4 covers all three other pages, so no page's fragment view is destroyed while
        // swiping between tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // The screen opens on the second tab, position 1, not the first.
        viewPager.setCurrentItem(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            SettingActivity_.createIntentBuilder(this).start();
        } else if (item.getItemId() == R.id.action_search) {
            SearchActivity_.createIntentBuilder(this).start();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so a first back press does not close the screen; it only starts
        // the two-second window.
        if (isExitConfirmed())
            AppManager.getInstance().exitApp(this);
    }

    /**
     * Judging exit
     *
     * @return true if back was pressed again within two seconds
     */
    public boolean isExitConfirmed() {
        // Example: a press at 10000 ms after one at 0 gives a gap of 10000, which is over 2000, so
        // the hint shows and the time is stored. A second press at 11500 gives 1500, so the method
        // returns true and the app exits. A gap of exactly 2000 also counts as confirmed.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getResources().getString(R.string.press_again_exit));
            lastBackPressTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    public static class MyAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles stay parallel because addFragment appends to both. A position past
         * getCount() throws in getItem and in getPageTitle.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
