/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The crash-reporting
 * service can't be reached here: it needs a configured Firebase project and Google's backend. Only
 * the members the app calls. Everything it gets goes to android.util.Log under the tag
 * "FirebaseCrashlytics". A recorded exception is logged with the custom keys and user id set so
 * far, which Crashlytics attaches to each report.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        String context;
        synchronized (customKeys) {
            context = "user=" + userId + " keys=" + customKeys;
        }
        Log.e(TAG, "non-fatal exception, " + context, throwable);
    }

    public void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
            Log.i(TAG, "custom key " + key + "=" + value);
        }
    }

    public void setUserId(String identifier) {
        synchronized (customKeys) {
            userId = identifier == null ? "" : identifier;
        }
        Log.i(TAG, "user id " + identifier);
    }
}
