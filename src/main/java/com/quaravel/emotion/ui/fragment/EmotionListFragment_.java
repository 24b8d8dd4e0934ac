/*
 * Extends EmotionListFragment to supply what its annotations ask for. listType is read from the
 * arguments before the base onCreate runs, and the inflated root is kept for view lookups. Once
 * the view is created, the ad, refresh layout and grid are bound and initViews is called.
 * builder() returns the builder whose withType stores the value under the same key.
 */
package com.quaravel.emotion.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.quaravel.emotion.R;
import com.quaravel.emotion.otto.OperateFavEvent;
import com.quaravel.emotion.widget.GridViewWithHeaderAndFooter;
import com.quaravel.emotion.widget.NestedScrollRefreshLayout;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmotionListFragment_
        extends EmotionListFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Must match the key used by the builder's withType; when the key is absent, listType keeps
     * its default of 0.
     */
    public static final String ARG_TYPE = "type";
    private View rootView_;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while initialize registers the listener, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated returns, so the base's own setup
        // comes before field binding and initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static EmotionListFragment_$FragmentBuilder_ builder() {
        return new EmotionListFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        adView = ((AdView) hasViews.findViewById(R.id.ad_view));
        refreshLayout = ((NestedScrollRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        gridView = ((GridViewWithHeaderAndFooter) hasViews.findViewById(R.id.grid_view));
        // None of the bound fields is null-checked, and initViews uses refreshLayout, gridView and
        // adView directly, so the layout must contain all three ids.
        initViews();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ARG_TYPE)) {
                listType = args_.getInt(ARG_TYPE);
            }
        }
    }

    @Override
    @Subscribe
    public void onOperateFavEvent(OperateFavEvent event) {
        // Delegates straight to the base handler on the calling thread, with no repost to the main
        // looper.
        super.onOperateFavEvent(event);
    }

}
