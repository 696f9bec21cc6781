package unnamed;

import android.os.Bundle;

/** The redemption problem screen's navigation argument: its RedemptionDependencies as JSON. */
public final class NavArgs implements androidx.navigation.NavArgs {
    public final String dependencies;

    public NavArgs(String dependencies) {
        this.dependencies = dependencies;
    }

    public static NavArgs fromBundle(Bundle bundle) {
        return new NavArgs(bundle.getString("dependencies"));
    }
}
