package com.quaravel.emotion.host;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubserver.EmotionServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests' host provides: the emotion server stand-in, the settings that point the app at
 * it and at the root-shell stand-in, and a wait that runs the main looper's posted work.
 */
public final class AppHost {
    public static final EmotionServer SERVER;
    public static final String ROOT_SHELL = new File("stubs/rootshell/su").getAbsolutePath();

    static {
        try {
            SERVER = new EmotionServer(new File("stubs/server/stubserver"));
            // Port 0 leaves the choice of port to the system, and baseUrl reports the port in use.
            SERVER.start(0);
        } catch (IOException e) {
            // The unchecked wrapper lets the static initializer fail, and then the class fails to
            // load for every user.
            throw new UncheckedIOException(e);
        }
        System.setProperty("emotion.baseUrl", SERVER.baseUrl());
        System.setProperty("emotion.root.shell", ROOT_SHELL);
    }

    private AppHost() {
    }

    /** The bytes that the server serves at the path. */
    public static byte[] fetch(String path) throws IOException {
        // Reads the whole response, and the stream is closed even when reading fails.
        try (java.io.InputStream in = new java.net.URL(SERVER.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Advances the main looper 16 ms per pass, about one frame, so animation callbacks and
            // posted runnables run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still returns.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            try {
                // The short sleep gives background threads, such as network calls, time to post
                // their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
