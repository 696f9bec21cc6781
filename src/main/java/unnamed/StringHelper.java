package unnamed;

/** String helpers under the name some callers use; the work is ToStringHelper's. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String format(Object[] args, int count, String format, String expression) {
        return ToStringHelper.format(args, count, format, expression);
    }
}
