/*
 * Sets up swipe-back for one activity in two steps. onActivityCreate makes the window transparent
 * and creates the layout, and onPostCreate moves the content into it. onPostCreate needs
 * onActivityCreate to have run first, or swipeBackLayout is null.
 */
package com.quaravel.emotion.widget.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Wraps an activity's content in a SwipeBackLayout.
 */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call from onCreate: the window shows what is beneath wherever the content has moved away.
     */
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The decor view's background is removed as well, since either background would otherwise
        // paint behind the content as it slides.
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Call from onPostCreate, once the content view is set.
     */
    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        // Returns null before onActivityCreate has run, instead of throwing.
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
