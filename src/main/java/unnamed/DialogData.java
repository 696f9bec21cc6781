package unnamed;

/**
 * An error dialog for a failed server call. Title and message given here win; otherwise the
 * error's own title and message are shown, and with neither the generic error text.
 */
public final class DialogData extends ErrorDialogRequest {
    public final ApiError error;

    public DialogData(ApiError error, String title, Integer titleId, String message, Integer messageId, String buttonText) {
        super(message != null || messageId != null ? message : nonEmpty(error.message), messageId,
                title != null || titleId != null ? title : nonEmpty(error.title), titleId,
                null, buttonText, null, null, null, null, null, null, null, null, null);
        this.error = error;
    }

    /** Each set bit of mask (bit n for argument n) leaves that argument null. */
    public DialogData(ApiError error, String title, Integer titleId, String message, Integer messageId, String buttonText, int mask) {
        this(error, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : titleId,
                (mask & 8) != 0 ? null : message, (mask & 16) != 0 ? null : messageId, (mask & 32) != 0 ? null : buttonText);
    }

    public DialogData(ApiError error) {
        this(error, null, null, null, null, null);
    }

    private static String nonEmpty(String text) {
        return text == null || text.isEmpty() ? null : text;
    }
}
