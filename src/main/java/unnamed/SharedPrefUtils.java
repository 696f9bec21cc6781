/*
 * The secure-storage library's SecurePreferences
 * (de.adorsys.android.securestoragelibrary), under the name SharedPrefUtils that SessionManager
 * uses. It is the same store: each call goes to SecurePreferences.
 */
package unnamed;

import de.adorsys.android.securestoragelibrary.SecurePreferences;

public final class SharedPrefUtils {
    private SharedPrefUtils() {
    }

    public static String getString(String key, String defValue) {
        return SecurePreferences.getStringValue(key, defValue);
    }

    public static void putString(String key, String value) {
        SecurePreferences.setValue(key, value);
    }
}
