/*
 * Stores the context passed at construction in a final field and offers no operations on it.
 */
package com.quaravel.emotion.support.util;

import android.content.Context;

/**
 * Network helper bound in the graph; nothing calls more than its construction.
 */
public class NetWorkHelper {
    private final Context context;

    public NetWorkHelper(Context context) {
        this.context = context;
    }
}
