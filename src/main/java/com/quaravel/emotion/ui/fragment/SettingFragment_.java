/*
 * Subclass of SettingFragment that keeps the root view from onCreateView so findViewById can
 * search it, and announces a created view through its own notifier. onCreate installs that
 * notifier around the parent's creation and then restores the previous one. Registrations made in
 * that window therefore land on this fragment's notifier.
 */
package com.quaravel.emotion.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingFragment_
    extends SettingFragment
    implements HasViews {

    private View rootView_;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this fragment's notifier while it is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView clears the root.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so lookups after destruction return null instead
        // of reaching a detached hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so listeners look up views in the hierarchy that now exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingFragment_$FragmentBuilder_ builder() {
        return new SettingFragment_$FragmentBuilder_();
    }
}
