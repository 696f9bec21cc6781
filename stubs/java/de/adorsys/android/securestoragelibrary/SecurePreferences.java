/*
 * Stand-in for SecurePreferences of the secure-storage library
 * (de.adorsys.android:securestoragelibrary), which is not served. It keeps the library's store: the
 * private SharedPreferences file "SecurePreferences", under the caller's keys, reached through the
 * context that SecureStorageProvider holds. SessionManager also reads that file directly. The
 * library encrypts each value with a key kept in the Android Keystore. There is no Keystore on the
 * JVM host, so values are stored as given.
 */
package de.adorsys.android.securestoragelibrary;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecurePreferences {
    static final String PREFERENCES_FILE = "SecurePreferences";

    private SecurePreferences() {
    }

    public static void setValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getStringValue(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    private static SharedPreferences preferences() {
        Context context = SecureStorageProvider.a != null ? SecureStorageProvider.a.get() : null;
        if (context == null) {
            throw new IllegalStateException("SecureStorageProvider has not been created");
        }
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }
}
