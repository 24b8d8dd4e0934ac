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

public final class SettingActivity_ extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingActivity_()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier during super.onCreate so that listeners registered
        // then attach to it, then restores the previous one.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The content view is set after super.onCreate, so toolbar is still null while
        // SettingActivity.onCreate runs.
        setContentView(R.layout.activity_setting);
    }

    private void registerListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every overload notifies, which rebinds toolbar and calls inject() again, replacing the
        // settings fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingActivity_$IntentBuilder_ createIntentBuilder(Context context)
    {
        return new SettingActivity_$IntentBuilder_(context);
    }

    public static SettingActivity_$IntentBuilder_ createIntentBuilder(Fragment fragment)
    {
        return new SettingActivity_$IntentBuilder_(fragment);
    }

    public static SettingActivity_$IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new SettingActivity_$IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below SDK 5, a non-repeated back key-down is sent to onBackPressed and is still passed on
        // to super.
        if (SdkVersionHelper.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Only the toolbar is bound before inject() runs.
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        inject();
    }
}
