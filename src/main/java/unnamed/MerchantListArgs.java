package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The merchant list screen's navigation argument: its MerchantListDependencies as JSON. */
public final class MerchantListArgs implements NavArgs {
    public final String dependenciesJson;

    public MerchantListArgs(String dependenciesJson) {
        this.dependenciesJson = dependenciesJson;
    }

    public static MerchantListArgs fromBundle(Bundle bundle) {
        return new MerchantListArgs(bundle.getString("dependencies"));
    }
}
