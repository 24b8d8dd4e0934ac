/*
 * Creates and launches the intent for the generated search activity. The caller can be a context,
 * a platform fragment or a support fragment. The fragment constructors take the context from the
 * fragment's activity and store the fragment, so startForResult can deliver the result to that
 * fragment instead of to its activity.
 */
package com.quaravel.emotion.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SearchActivity_$IntentBuilder_ extends ActivityIntentBuilder<SearchActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SearchActivity_$IntentBuilder_(Context context)
    {
        super(context, SearchActivity_.class);
    }

    public SearchActivity_$IntentBuilder_(Fragment fragment)
    {
        super(fragment.getActivity(), SearchActivity_.class);
        this.fragment = fragment;
    }

    public SearchActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
        super(fragment.getActivity(), SearchActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
        // Each constructor sets at most one fragment field, and the first non-null one wins;
        // without a fragment, an activity context starts the activity for a result. Any other
        // context only starts the activity, ignoring requestCode. Options are passed to the
        // platform fragment and plain context only on Jelly Bean or later.
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, requestCode);
        else
        if (fragment != null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
                fragment.startActivityForResult(intent, requestCode);
        } else
        if (context instanceof Activity)
            ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
        else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            context.startActivity(intent, lastOptions);
        else
            context.startActivity(intent);
    }
}
