/*
 * Fragment that swaps between four content panes (empty, progress, error and content) stacked in
 * one inflated layout, showing one at a time. Subclasses supply each pane by overriding a
 * create*View hook. Each non-null view replaces the matching placeholder in
 * R.layout.fragment_progress and starts hidden. Each pane is wrapped in a ShowState that shares
 * the fade-in and fade-out animations and the root view. The show* methods reveal the new state,
 * dismiss the current one and remember it. They must run after onCreateView, since the states are
 * built there.
 */
package com.quaravel.emotion.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quaravel.emotion.R;
import com.quaravel.emotion.widget.state.ContentState;
import com.quaravel.emotion.widget.state.EmptyState;
import com.quaravel.emotion.widget.state.ErrorState;
import com.quaravel.emotion.widget.state.NonState;
import com.quaravel.emotion.widget.state.ProgressState;
import com.quaravel.emotion.widget.state.ShowState;

public class ProgressFragment extends Fragment {


    /**  Views */
    public boolean viewCreated = false;
    private View rootView;
    /**
     * Subclass hooks; returning null leaves the placeholder from the layout in place for that
     * state.
     */
    public View createEmptyView(LayoutInflater inflater) {
        return null;
    }
    public  View createProgressView(LayoutInflater inflater) {
        return null;
    }

    public View createErrorView(LayoutInflater inflater) {
        return null;
    }

    public View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_progress, container, false);
        View emptyView = createEmptyView(inflater);
        View progressView = createProgressView(inflater);
        View errorView = createErrorView(inflater);
        View contentView = createContentView(inflater);
        attachStateView(root, R.id.state_empty, emptyView);
        attachStateView(root, R.id.state_progress, progressView);
        attachStateView(root, R.id.state_error, errorView);
        attachStateView(root, R.id.state_content, contentView);
        rootView = root;
        // Animations must be loaded before initStates, because initState copies these fields into
        // each state and would otherwise hand it nulls.
        fadeInAnimation = loadFadeInAnimation();
        fadeOutAnimation = loadFadeOutAnimation();
        initStates();
        viewCreated = true;
        return root;
    }

    /**  State */
    private ShowState emptyState;
    private ShowState pendingState;
    private ShowState stalledState;
    private ShowState errorState;
    private ShowState progressState;
    private ShowState contentState;
    /**
     * Starts as a NonState so the first show* call has a current state to dismiss.
     */
    private ShowState currentState = new NonState();
    /**  Animation */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;


    public Animation loadFadeInAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
    }
    public Animation loadFadeOutAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
    }
    /**
     * The new view takes the placeholder's id before the lookup, but because it is not yet in the
     * container, findViewById still finds the placeholder; the view is then inserted at the
     * placeholder's index so layout order is preserved.
     */
    private void attachStateView(ViewGroup container, int stubId, View stateView) {
        if (stateView != null) {
            stateView.setId(stubId);
            View stub = container.findViewById(stubId);
            int index = container.indexOfChild(stub);
            container.removeView(stub);
            container.addView(stateView, index);
            // Every attached pane starts hidden; only a show* call makes one visible.
            stateView.setVisibility(View.GONE);
        }
    }
    private void initStates() {
        emptyState = new EmptyState();
        progressState = new ProgressState();
        errorState = new ErrorState();
        contentState = new ContentState();
        initState(emptyState);
        initState(progressState);
        initState(errorState);
        initState(contentState);
    }
    /**
     * Each state gets the same two Animation objects and the same root view.
     */
    private void initState(ShowState state) {
        state.setEnterAnimation(fadeInAnimation);
        state.setExitAnimation(fadeOutAnimation);
        state.bindRootView(rootView);
    }

    /** Actions */

    public void showContent(boolean animate) {
        // Identity check makes a repeat call a no-op; the target is shown before the old state is
        // dismissed, so both animate at once. contentState is null until onCreateView, so calling
        // this earlier throws.
        if (currentState != contentState) {
            contentState.show(animate);
            currentState.dismiss(animate);
            currentState = contentState;
        }
    }
    public void showEmpty(boolean animate) {
        if (currentState != emptyState) {
            emptyState.show(animate);
            currentState.dismiss(animate);
            currentState = emptyState;
        }
    }
    public void showError(boolean animate) {
        if (currentState != errorState) {
            errorState.show(animate);
            currentState.dismiss(animate);
            currentState = errorState;
        }
    }
    public void showProgress(boolean animate) {
        if (currentState != progressState) {
            progressState.show(animate);
            currentState.dismiss(animate);
            currentState = progressState;
        }
    }

}
