/*
 * Each public method forwards to ToStringHelper or builds a StringBuilder. logEvent and
 * checkParametersNotNull run the same four null checks, and format and formatMessage do the same
 * formatting. newBuilder, newStringBuilder and builder each return a new builder seeded with
 * start.
 */
package unnamed;

/** The string and event-log helpers under the name some callers use; the work is ToStringHelper's. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Logs nothing itself: a null category, action, label or value throws from the checks, which
     * name the paired ...Name argument.
     */
    public static void logEvent(Object category, String categoryName, Object action, String actionName,
                                Object label, String labelName, Object value, String valueName) {
        ToStringHelper.checkParametersNotNull(category, categoryName, action, actionName, label, labelName, value, valueName);
    }

    public static void checkParametersNotNull(Object category, String categoryName, Object action, String actionName,
                                              Object label, String labelName, Object value, String valueName) {
        ToStringHelper.checkParametersNotNull(category, categoryName, action, actionName, label, labelName, value, valueName);
    }

    public static String format(Object[] args, int count, String format, String expression) {
        // Only the first count entries of args are used; args of three with count 2 formats two
        // values.
        return ToStringHelper.format(args, count, format, expression);
    }

    public static String formatMessage(Object[] args, int count, String format, String expression) {
        return ToStringHelper.format(args, count, format, expression);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static AssertionError createAssertionError(String value, String name, String message) {
        // The error is returned, not thrown; a null value throws from the check before the error
        // is built.
        return ToStringHelper.newAssertionError(value, name, message);
    }
}
