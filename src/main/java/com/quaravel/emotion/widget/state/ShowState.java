/*
 * Ties a state to one view, found by id under a root view, and toggles that view's visibility,
 * with an optional animation. bindRootView must run before show or dismiss. Until then, or when
 * the root has no view with the id, both do nothing.
 */
package com.quaravel.emotion.widget.state;

import android.view.View;
import android.view.animation.Animation;

/**
 * One of ProgressFragment's states: the view with the state's id in fragment_progress, shown and
 * hidden with the enter and exit animations.
 */
public abstract class ShowState {
    private final int viewId;
    private View view;
    private Animation enterAnimation;
    private Animation exitAnimation;

    protected ShowState(int viewId) {
        this.viewId = viewId;
    }

    public void setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    public void setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public void bindRootView(View rootView) {
        view = rootView.findViewById(viewId);
    }

    /**
     * Visibility is set before the enter animation starts, so the view is visible while it
     * animates.
     */
    public void show(boolean animate) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (animate && enterAnimation != null) {
                view.startAnimation(enterAnimation);
            }
        }
    }

    public void dismiss(boolean animate) {
        if (view != null) {
            if (animate && exitAnimation != null) {
                view.startAnimation(exitAnimation);
            }
            // The view goes GONE at once, not when the exit animation ends.
            view.setVisibility(View.GONE);
        }
    }
}
