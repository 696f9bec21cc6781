package unnamed;

import android.content.Context;

/** The build check on a context, under the name some callers use (see ActivityHelper). */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isDevBuild(Context context) {
        return ActivityHelper.isDevBuild(context);
    }
}
