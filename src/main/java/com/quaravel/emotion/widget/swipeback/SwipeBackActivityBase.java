/*
 * What an activity offers for swipe-back: its SwipeBackLayout, a switch for the gesture, and a
 * finish started from code.
 */
package com.quaravel.emotion.widget.swipeback;

/**
 * An activity that closes by a swipe from the left edge.
 */
public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnabled(boolean enabled);

    /**
     * Slides the screen away and finishes the activity.
     */
    void scrollToFinish();
}
