/*
 * Rebuilds the CMS page's arguments from a navigation Bundle. fromBundle requires the
 * "dependencies" key and wraps its string, and fails at once when the key is absent.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The CMS page's arguments: json is the CmsDependencies passed as "dependencies". */
public final class CmsNavArgs implements NavArgs {
    public final String json;

    public CmsNavArgs(String json) {
        this.json = json;
    }

    public static CmsNavArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(CmsNavArgs.class.getClassLoader());
        if (!bundle.containsKey("dependencies")) {
            throw new IllegalArgumentException("Required argument \"dependencies\" is missing");
        }
        // A key that is present but maps to null yields a null json.
        return new CmsNavArgs(bundle.getString("dependencies"));
    }
}
