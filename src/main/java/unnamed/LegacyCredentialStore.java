/*
 * The secure-storage library's SecurePreferences
 * (de.adorsys.android.securestoragelibrary), under the name LegacyCredentialStore that MainActivity
 * uses. It is the same store: each call goes to SecurePreferences.
 */
package unnamed;

import de.adorsys.android.securestoragelibrary.SecurePreferences;

public final class LegacyCredentialStore {
    private LegacyCredentialStore() {
    }

    public static void put(String key, String value) {
        SecurePreferences.setValue(key, value);
    }
}
