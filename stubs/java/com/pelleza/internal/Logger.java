/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the SDK's logger. It writes to android.util.Log under
 * the tag "Link", from the level the Link configuration sets (WARN until one is set).
 */
package com.pelleza.internal;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Link";
    private static volatile int minimumPriority = Log.WARN;

    private Logger() {
    }

    public static void setLogLevel(LogLevel level) {
        minimumPriority = LogLevel.Companion.priorityOf(level);
    }

    public static void log(int priority, Throwable throwable, String message) {
        if (priority < minimumPriority) {
            return;
        }
        String text = message != null ? message : "";
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, text);
    }

    public static void logMessage(String message) {
        log(Log.INFO, null, message);
    }

    public static void logException(Throwable throwable, String message) {
        log(Log.ERROR, throwable, message);
    }
}
