/*
 * A ShowState bound to the view with id state_content.
 */
package com.quaravel.emotion.widget.state;

import com.quaravel.emotion.R;

/**
 * The content state.
 */
public class ContentState extends ShowState {
    public ContentState() {
        super(R.id.state_content);
    }
}
