/*
 * Subclass of the library's SwipyRefreshLayout that enables pulling at both ends and adapts the
 * library listener to this package's own listener interface and direction enum.
 */
package com.quaravel.emotion.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served swipy pull-to-refresh layout, pulling both ways: down at the child's top refreshes
 * with TOP, up at its end with BOTTOM. Its listener takes this package's direction.
 */
public class SwipyRefreshLayout extends com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the attribute constructor, which is the one layout inflation uses, so instances
        // declared in XML pull both ways.
        setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.BOTH);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
                // Maps by constant name through valueOf, so this package's direction enum needs a
                // constant for every library direction the layout reports, or valueOf throws
                // IllegalArgumentException.
                listener.onRefresh(SwipyRefreshLayoutDirection.valueOf(direction.name()));
            }
        });
    }
}
