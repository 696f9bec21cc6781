package unnamed;

/** Error helpers under the name some callers use. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Shows error as an alert with its message; see ToStringHelper.showError. */
    public static void showError(DialogUtil dialogUtil, android.content.Context context, Throwable error) {
        ToStringHelper.showError(dialogUtil, context, error);
    }
}
