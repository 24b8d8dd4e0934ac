package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push registration (not served by any registry): the device is never
 * registered, so the registration id is empty.
 */
public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
