/*
 * A ShowState bound to the view with id state_progress.
 */
package com.quaravel.emotion.widget.state;

import com.quaravel.emotion.R;

/**
 * The loading state.
 */
public class ProgressState extends ShowState {
    public ProgressState() {
        super(R.id.state_progress);
    }
}
