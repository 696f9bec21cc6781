/*
 * Static Java entry points that pass their arguments unchanged to ActivityHelper: one navigates by
 * NavDirections, the other by destination id with bundle, options, extras and mask.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

/** Navigation helpers under the name some callers use; the navigation itself is ActivityHelper's. */
public final class NavigationHelper {
    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private NavigationHelper() {
    }

    public static void navigateWithDirections(NavController controller, Context context, NavDirections directions) {
        ActivityHelper.navigate(controller, context, directions);
    }

    /**
     * defaultsMask is forwarded as given, whereas NavigationExt's navigateWithDefaults always
     * passes 0 for it.
     */
    public static void navigateToDestination(NavController controller, Context context, int destinationId, Bundle args,
                                             NavOptions navOptions, Navigator.Extras extras, int defaultsMask) {
        ActivityHelper.navigateToDestination(controller, context, destinationId, args, navOptions, extras, defaultsMask);
    }
}
