package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update check (not served by any registry): no update server is asked, so
 * there is never an update.
 */
public class UmengUpdateAgent {
    /** Asks for an update check. */
    public static void c(Context context) {
    }
}
