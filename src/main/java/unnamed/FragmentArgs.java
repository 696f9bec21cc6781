package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The merchant notification screen's navigation argument: its MerchantDependencies as JSON, sent as "dependencies". */
public final class FragmentArgs implements NavArgs {
    public final String json;

    public FragmentArgs(String json) {
        this.json = json;
    }

    public static FragmentArgs fromBundle(Bundle bundle) {
        return new FragmentArgs(bundle.getString("dependencies"));
    }
}
