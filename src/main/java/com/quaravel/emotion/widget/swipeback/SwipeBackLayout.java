/*
 * Moves an activity's content into a FrameLayout and lets a ViewDragHelper drag it horizontally
 * from the left edge. The drag callback stores the left offset, which onLayout reapplies, and it
 * finishes the activity once the content has moved a full width. On release, or on
 * scrollToFinishActivity, the helper starts a settle, and the settle runnable steps it every
 * animation frame until the view rests. attachToActivity must run before any touch or scroll,
 * because contentView and activity start null.
 */
package com.quaravel.emotion.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content: a drag from the left edge moves the content to the right, and a
 * drag past the threshold (or a fling to the right) slides it away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    /** The part of the width past which a released drag finishes the activity. */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enabled = true;
    /**
     * The content's current left offset, kept so that a layout pass doesn't snap the content back
     * to 0.
     */
    private int contentLeft;
    /**
     * The offset as a fraction of the content width, for example 486 of 1080 pixels gives 0.45.
     */
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        // Only the left edge is tracked, so a drag must begin there for tryCaptureView to accept
        // it.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's content from its window into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child holds the window's whole content. It is moved under this layout,
        // and this layout takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /**
     * Slides the content away to the right and finishes the activity.
     */
    public void scrollToFinishActivity() {
        // Starts a settle to the full width. The posted runnable drives it, and
        // onViewPositionChanged finishes the activity when the content arrives.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        ViewCompat.postOnAnimation(this, settle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the gesture off, touches pass through to the content.
        if (!enabled) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returns true so that the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Places the content at the stored offset rather than at 0, so a layout pass during a
            // drag keeps the dragged position.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        }
    }

    /** Moves a settling content on, frame by frame, until it rests. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // continueSettling returns true while the view is still moving, so the reposting stops
            // once it returns false.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures only the content view, and only when this pointer touched the left edge.
            return enabled && child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper treat the content as draggable horizontally.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left between 0 and the width: for a view 1080 wide, -50 becomes 0 and 1200
            // becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            // Prepares the activity as soon as the edge is touched, before any movement.
            Utils.prepareActivityForFinish(activity);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = Math.abs((float) left / contentView.getWidth());
            invalidate();
            // A full-width offset finishes the activity once. The isFinishing check stops later
            // callbacks from finishing it again, and the zero transition prevents a second
            // animation.
            if (scrollPercent >= 1 && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling finishes and a leftward one returns. With no velocity the
            // threshold decides: 400 of 1080 is 0.37, over 0.3, so the content slides away, while
            // 300 is 0.28 and it returns to 0.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
        }
    }
}
