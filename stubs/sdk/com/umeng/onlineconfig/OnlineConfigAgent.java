package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for Umeng online configuration (not served by any registry): it fetches nothing.
 */
public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }
}
