/*
 * Wires the main activity's views at runtime and supplies its intent builders. onCreate registers
 * this object with its own view-change notifier, runs the parent onCreate, and then sets the main
 * layout. Each setContentView overload notifies onViewChanged, which finds the view pager, toolbar
 * and tab layout by id and then calls initViews. As a result, views are bound only after the
 * parent onCreate has run, and setting the content again rebuilds the tabs with a new adapter.
 */
package com.quaravel.emotion.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaravel.emotion.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MainActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier is made current only for the registration and the parent onCreate, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set only after the parent onCreate, MainActivity.onCreate finishes
        // before any view field is bound.
        setContentView(R.layout.activity_main);
    }

    private void registerListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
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

    public static MainActivity_$IntentBuilder_ createIntentBuilder(Context context)
    {
        return new MainActivity_$IntentBuilder_(context);
    }

    public static MainActivity_$IntentBuilder_ createIntentBuilder(Fragment fragment)
    {
        return new MainActivity_$IntentBuilder_(fragment);
    }

    public static MainActivity_$IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new MainActivity_$IntentBuilder_(fragment);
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
        // The layout must contain all three ids; if one is missing, its field stays null and
        // setupTabs inside initViews throws.
        viewPager = (ViewPager)hasViews.findViewById(R.id.view_pager);
        toolbar = (Toolbar)hasViews.findViewById(R.id.toolbar);
        tabLayout = (TabLayout)hasViews.findViewById(R.id.tab_layout);
        initViews();
    }
}
