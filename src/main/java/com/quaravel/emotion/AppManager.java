/*
 * Process-wide singleton list of open activities. Activities are registered with addActivity and
 * dropped with removeActivity, and exitApp finishes every one still registered and then empties
 * the list.
 */
package com.quaravel.emotion;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the open activities, so that leaving the app can finish every one of them.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp(Context context) {
        // Walks a copy, so a removeActivity call made while an activity finishes cannot change the
        // list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
