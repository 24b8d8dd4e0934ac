/*
 * Static logging front end over android.util.Log. Every method checks the shared enabled flag,
 * then logs under one fixed tag with the calling file and method put in front of the message. The
 * private constructor keeps the class from being instantiated.
 */
package com.quaravel.emotion.support.util;

import android.util.Log;

public class Logger {
    /**
     * This flag is public and static, so setting it to false silences every logging method at
     * once.
     */
    public static boolean enabled = true;
    protected static final String TAG = "WECHAT";

    private Logger() {

    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, buildLogMessage(message));
        }
    }

    public static void verbose(String message, Throwable t) {
        if (enabled) {
            Log.v(TAG, buildLogMessage(message), t);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, buildLogMessage(message));
        }
    }

    public static void debug(String message, Throwable t) {
        if (enabled) {
            Log.d(TAG, buildLogMessage(message), t);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, buildLogMessage(message));
        }
    }

    public static void info(String message, Throwable t) {
        if (enabled) {
            Log.i(TAG, buildLogMessage(message), t);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, buildLogMessage(message));
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(TAG, buildLogMessage(message));
        }
    }

    public static void warn(String message, Throwable t) {
        if (enabled) {
            Log.w(TAG, buildLogMessage(message), t);
        }
    }

    public static void warn(Throwable t) {
        if (enabled) {
            // Logs an empty message, so the output holds only the caller prefix and the throwable.
            Log.w(TAG, buildLogMessage(""), t);
        }
    }

    public static void error(String message, Throwable t) {
        if (enabled) {
            Log.e(TAG, buildLogMessage(message), t);
        }
    }

    protected static String buildLogMessage(String message) {
        // Stack index 0 is this method and index 1 is the Logger method that called it, so index 2
        // is the code that called Logger. This holds only when buildLogMessage is called directly
        // from a Logger method. Sample output: "MainActivity.java.onCreate(): started".
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.getFileName() + "." + caller.getMethodName() + "(): " + message;
    }

}
