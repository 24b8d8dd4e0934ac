/*
 * Shadows SoLoader.init so that, instead of loading native libraries, it only switches SoLoader
 * into test mode; the context and flags go unused.
 */
package com.quaravel.emotion.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no native library dir for Fresco's SoLoader: it runs in test mode instead.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
