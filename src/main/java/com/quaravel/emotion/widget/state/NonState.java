/*
 * Uses View.NO_ID, so binding finds no view, and show and dismiss then do nothing.
 */
package com.quaravel.emotion.widget.state;

import android.view.View;

/**
 * The state before any other is shown: it has no view.
 */
public class NonState extends ShowState {
    public NonState() {
        super(View.NO_ID);
    }
}
