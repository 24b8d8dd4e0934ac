/*
 * Called when a swipe-back drag touches the edge. On API level R and above it makes the activity
 * translucent; below that it does nothing.
 */
package com.quaravel.emotion.widget.swipeback;

import android.app.Activity;
import android.os.Build;

public class Utils {
    private Utils() {
    }

    /**
     * Makes the activity translucent, so that the screen beneath shows through while this one
     * slides away.
     */
    public static void prepareActivityForFinish(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
