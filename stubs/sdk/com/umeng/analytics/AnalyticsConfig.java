package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' configuration (not served by any registry): it keeps the app key
 * and the channel that the app gives it and sends nothing anywhere.
 */
public class AnalyticsConfig {
    static String appKey;
    static String channel;

    /** Takes the app key. */
    public static void a(Context context, String key) {
        appKey = key;
    }

    /** Takes the channel. */
    public static void a(String channelName) {
        channel = channelName;
    }
}
