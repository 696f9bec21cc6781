/*
 * Rebuilds the redemption page's arguments from a navigation Bundle. fromBundle sets the class
 * loader first and throws IllegalArgumentException when "dependencies" is absent. Otherwise it
 * keeps the string unparsed, null included.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The redemption page's arguments: the RedemptionDependencies JSON passed as "dependencies". */
public final class RedemptionNavArgs implements NavArgs {
    public final String dependenciesJson;

    public RedemptionNavArgs(String dependenciesJson) {
        this.dependenciesJson = dependenciesJson;
    }

    public static RedemptionNavArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(RedemptionNavArgs.class.getClassLoader());
        if (!bundle.containsKey("dependencies")) {
            throw new IllegalArgumentException("Required argument \"dependencies\" is missing");
        }
        return new RedemptionNavArgs(bundle.getString("dependencies"));
    }
}
