/*
 * A Robolectric shadow, matched by class name, that replaces
 * PlatformDependent.resolveAndroidApiVersion with a read of the sandbox's Build.VERSION.SDK_INT,
 * so RxJava sees the API level the test runs at.
 */
package com.quaravel.emotion.host;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads android.os.Build through the system class loader, which the host's sandbox does
 * not hold: it gets the API level from the sandbox's Build instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
