/*
 * Adds nested-scroll support to a SwipyRefreshLayout, so that vertical drags are first offered to
 * a nested-scrolling parent before the refresh layout may claim them. Every NestedScrollingChild
 * method passes straight through to one NestedScrollingChildHelper. The work happens in
 * onInterceptTouchEvent. A down event starts a vertical nested scroll and records the finger's y.
 * Each later move turns the y change into a scroll delta and offers it to the parent first. Up or
 * cancel stops the nested scroll and clears the pointer and drag state.
 */
package com.quaravel.emotion.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NestedScrollRefreshLayout extends SwipyRefreshLayout implements NestedScrollingChild{
    private NestedScrollingChildHelper childHelper;
    /**
     * Platform minimum distance in pixels that a single move must cover before the gesture counts
     * as a drag.
     */
    private int touchSlop;
    /**
     * Id of the pointer being tracked; INVALID_POINTER_ID between gestures, and move events are
     * ignored while it holds that value.
     */
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Y of the tracked pointer at the previous event, corrected by any window offset the parent
     * applied.
     */
    private float lastMotionY;

    /**
     * Output arrays reused on every move so no allocation happens per event; index 1 holds the
     * vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Becomes true once one move reaches touchSlop and stays true until the next down, up or
     * cancel.
     */
    private boolean isBeingDragged = false;

    public NestedScrollRefreshLayout(Context context) {
        this(context, null);
    }

    public NestedScrollRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // writes straight to childHelper.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean intercepted = false;
        int dy;
        float y;
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always tracks the first pointer (index 0).
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                y = getPointerY(event, activePointerId);
                // -1 is the not-found result of getPointerY, so the event is not intercepted.
                if (y == -1.f) {
                    return intercepted;
                }
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);

                super.onInterceptTouchEvent(event);
                // Clears any drag flag left from the previous gesture before the call whose result
                // is returned.
                isBeingDragged = false;
                intercepted = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER_ID){
                    return intercepted;
                }
                y = getPointerY(event, activePointerId);
                if (y == -1.f) {
                    return intercepted;
                }
                // Positive when the finger moves up: last 500, now 480 gives dy = 20.
                dy = (int) (lastMotionY - y);
                lastMotionY = y;

                // Compared per event, not summed: with a slop of 8, moves of 5 and 5 never start a
                // drag, but a single move of 20 does.
                if (Math.abs(dy) >= touchSlop) {
                    isBeingDragged = true;
                }

                // When the parent accepts the pre-scroll, this layout leaves the move
                // un-intercepted, so the refresh layout's own handling is skipped for it.
                if (isBeingDragged && dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // The parent may have moved this view in the window, so lastMotionY is shifted
                    // by the same amount to keep the next dy measured in matching coordinates.
                    lastMotionY -= scrollOffset[1];
                    // Part of dy the parent did not take; for example, dy 20 with 12 consumed
                    // leaves 8 to report as unconsumed.
                    int unconsumedY = dy - scrollConsumed[1];
                    event.offsetLocation(0, scrollConsumed[1]);
                    if (dispatchNestedScroll(0, 0, 0, unconsumedY, scrollOffset)) {
                        lastMotionY -= scrollOffset[1];
                        event.offsetLocation(0, scrollOffset[1]);
                    }
                } else {
                    intercepted = super.onInterceptTouchEvent(event);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the nested scroll begun on down so the parent is released.
                stopNestedScroll();
                activePointerId = INVALID_POINTER_ID;
                isBeingDragged = false;
                intercepted = super.onInterceptTouchEvent(event);
                break;
            default:
                intercepted = super.onInterceptTouchEvent(event);
                break;
        }
        return intercepted;
    }


    /**
     * Get the y value of the given pointerId, or -1 if the pointer is not found.
     */
    private float getPointerY(MotionEvent ev, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        // A negative index means the pointer id is not present in this event.
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, pointerIndex);
    }

}
