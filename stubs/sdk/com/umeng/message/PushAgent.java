package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push (not served by any registry): it accepts the calls and registers with
 * no push service.
 */
public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
    }

    public void onAppStart() {
    }
}
