package com.quaravel.emotion;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.quaravel.emotion.bean.Emotion;
import com.quaravel.emotion.host.AppHost;
import com.quaravel.emotion.host.Screens;
import com.quaravel.emotion.ui.activity.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the server stand-in, opens the app from its launcher
 * activity in Robolectric and prints what the main screen shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("emotion server stand-in: " + AppHost.SERVER.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        MainActivity_ main = (MainActivity_) Robolectric.buildActivity(launcher, launch).setup().get();

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            String title = String.valueOf(tabs.getTabAt(i).getText());
            // The selected tab is shown in brackets, as in "tabs: a [b] c".
            titles.append(' ').append(i == tabs.getSelectedTabPosition() ? "[" + title + "]" : title);
        }
        System.out.println(titles);
        int selected = tabs.getSelectedTabPosition();
        GridView grid = Screens.grid(Screens.showTab(main, selected));
        // Emotions arrive asynchronously, so the wait steps the looper until the adapter holds
        // any.
        AppHost.waitUntil("the tab lists its emotions", () -> grid.getAdapter().getCount() > 0);
        ListAdapter items = grid.getAdapter();
        System.out.println(tabs.getTabAt(selected).getText() + ": " + items.getCount() + " emotions");
        for (int i = 0; i < items.getCount(); i++) {
            Emotion emotion = (Emotion) items.getItem(i);
            System.out.println("  " + emotion.getTitle() + " (" + emotion.getAuthor() + ", " + emotion.getCount() + " pictures)");
        }
    }
}
