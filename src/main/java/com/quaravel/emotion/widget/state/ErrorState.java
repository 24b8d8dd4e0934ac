/*
 * A ShowState bound to the view with id state_error, and nothing more.
 */
package com.quaravel.emotion.widget.state;

import com.quaravel.emotion.R;

/**
 * The error state, whose button retries.
 */
public class ErrorState extends ShowState {
    public ErrorState() {
        super(R.id.state_error);
    }
}
