/*
 * Wires the search activity's toolbar at runtime and supplies its intent builders. onCreate swaps
 * in its own view-change notifier, registers itself, runs the parent onCreate, restores the
 * previous notifier, and then sets the layout it names. Setting content through any overload
 * notifies onViewChanged, which binds the toolbar by id and then calls initViews. This ordering
 * means initViews never sees an unbound toolbar, provided the layout has that id.
 */
package com.quaravel.emotion.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaravel.emotion.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration has to happen while this object's notifier is current; restoring the
        // previous one afterwards limits the swap to the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This first layout set is what triggers the first toolbar binding and the first initViews
        // call.
        setContentView(R.layout.activity_setting);
    }

    private void registerListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every overload notifies, which rebinds toolbar and calls initViews() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchActivity_$IntentBuilder_ createIntentBuilder(Context context)
    {
        return new SearchActivity_$IntentBuilder_(context);
    }

    public static SearchActivity_$IntentBuilder_ createIntentBuilder(Fragment fragment)
    {
        return new SearchActivity_$IntentBuilder_(fragment);
    }

    public static SearchActivity_$IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new SearchActivity_$IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK 5, a non-repeated back key-down is sent to onBackPressed and is still passed on
        // to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Only the toolbar is bound before initViews() runs.
        toolbar = (Toolbar)hasViews.findViewById(R.id.toolbar);
        initViews();
    }
}
