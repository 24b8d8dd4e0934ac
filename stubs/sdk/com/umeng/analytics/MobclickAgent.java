package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' session calls (not served by any registry): it accepts them and
 * sends nothing anywhere.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
