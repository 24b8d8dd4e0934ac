/*
 * Activity base that adds the swipe-back gesture by delegating to a SwipeBackActivityHelper, which
 * is created in onCreate and completed in onPostCreate. View lookups that miss in the content view
 * fall back to the helper, and the toolbar's up button finishes the activity.
 */
package com.quaravel.emotion.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.quaravel.emotion.widget.swipeback.SwipeBackActivityBase;
import com.quaravel.emotion.widget.swipeback.SwipeBackActivityHelper;
import com.quaravel.emotion.widget.swipeback.SwipeBackLayout;
import com.quaravel.emotion.widget.swipeback.Utils;

/**
 * Base swipe back Activity
 */
public abstract class BaseSwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so injection and bus registration are already done;
        // onPostCreate and getSwipeBackLayout both need this helper to be set.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The null check covers lookups that arrive before onCreate has built the helper.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnabled(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    @Override
    public void scrollToFinish() {
        Utils.prepareActivityForFinish(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Hides the app icon and shows the up arrow; a click on it arrives in
            // onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // Up finishes this activity and reports the item as handled; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

}
