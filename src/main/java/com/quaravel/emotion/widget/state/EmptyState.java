/*
 * A ShowState bound to the view with id state_empty.
 */
package com.quaravel.emotion.widget.state;

import com.quaravel.emotion.R;

/**
 * The empty state: nothing to show.
 */
public class EmptyState extends ShowState {
    public EmptyState() {
        super(R.id.state_empty);
    }
}
