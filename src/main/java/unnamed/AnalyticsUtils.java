package unnamed;

/** The event-log checks and line format under the name some callers use (see ToStringHelper). */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static void trackEvent(Object category, String categoryName, Object action, String actionName,
                                  Object label, String labelName, Object value, String valueName) {
        ToStringHelper.checkParametersNotNull(category, categoryName, action, actionName, label, labelName, value, valueName);
    }

    public static String formatArgs(Object[] args, int count, String format, String expression) {
        return ToStringHelper.format(args, count, format, expression);
    }
}
