package unnamed;

/** String.format over the first arguments, under the name some callers use (see ToStringHelper). */
public final class FormatHelper {
    private FormatHelper() {
    }

    public static String format(Object[] args, int count, String format, String expression) {
        return ToStringHelper.format(args, count, format, expression);
    }
}
