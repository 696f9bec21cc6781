/*
 * The secure-storage library's SecurePreferences
 * (de.adorsys.android.securestoragelibrary), under the name EncryptedPrefs that LoginFragment uses.
 * It is the same store: each call goes to SecurePreferences.
 */
package unnamed;

import de.adorsys.android.securestoragelibrary.SecurePreferences;

public final class EncryptedPrefs {
    private EncryptedPrefs() {
    }

    public static String get(String key, String defValue) {
        return SecurePreferences.getStringValue(key, defValue);
    }
}
