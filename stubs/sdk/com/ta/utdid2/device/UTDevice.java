package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the UTDID device id SDK (not served by any registry): it makes a random id once,
 * keeps it in the app's preferences and answers the same id on every call.
 */
public class UTDevice {
    private static final String PREFS = "utdid";
    private static final String KEY = "id";

    public static synchronized String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
