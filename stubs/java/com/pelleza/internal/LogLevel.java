/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the levels the SDK logs at, with their
 * android.util.Log priorities.
 */
package com.pelleza.internal;

import android.util.Log;

public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT);

    public static final Companion Companion = new Companion();

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public static final class Companion {
        private Companion() {
        }

        public int priorityOf(LogLevel level) {
            return level.priority;
        }
    }
}
