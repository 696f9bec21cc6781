/*
 * Reads the provider list's one required argument from a navigation Bundle. fromBundle throws
 * IllegalArgumentException when the "dependencies" key is absent. Otherwise it wraps the string,
 * which may still be null if the key holds null.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The health provider list's navigation argument: its ProviderSearchParams as JSON. */
public final class ProviderListFragmentArgs implements NavArgs {
    public final String dependencies;

    public ProviderListFragmentArgs(String dependencies) {
        this.dependencies = dependencies;
    }

    public static ProviderListFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ProviderListFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("dependencies")) {
            throw new IllegalArgumentException("Required argument \"dependencies\" is missing and does not have an android:defaultValue");
        }
        return new ProviderListFragmentArgs(bundle.getString("dependencies"));
    }
}
