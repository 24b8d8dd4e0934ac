package com.quaravel.emotion.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MainActivity_$IntentBuilder_ extends ActivityIntentBuilder<MainActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivity_$IntentBuilder_(Context context)
    {
        super(context, com.quaravel.emotion.ui.activity.MainActivity_.class);
    }

    public MainActivity_$IntentBuilder_(Fragment fragment1)
    {
        // The fragment must be attached, since its getActivity() becomes the intent's context.
        super(fragment1.getActivity(), com.quaravel.emotion.ui.activity.MainActivity_.class);
        fragment = fragment1;
    }

    public MainActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment1)
    {
        super(fragment1.getActivity(), com.quaravel.emotion.ui.activity.MainActivity_.class);
        supportFragment = fragment1;
    }

    @Override
    public void startForResult(int i)
    {
        // Precedence is support fragment, then platform fragment, then an Activity context. A
        // plain context starts the activity with no result and ignores the request code.
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, i);
        else
        if (fragment != null)
        {
            // The overload that takes options exists only from API 16. Below that, lastOptions is
            // dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                fragment.startActivityForResult(intent, i, lastOptions);
            else
                fragment.startActivityForResult(intent, i);
        } else
        if (context instanceof Activity)
            ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
        else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            context.startActivity(intent, lastOptions);
        else
            context.startActivity(intent);
    }
}
