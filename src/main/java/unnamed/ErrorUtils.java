package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

/** RxJava's ExceptionHelper.wrapOrThrow under the name some callers use. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        return ExceptionHelper.wrapOrThrow(error);
    }

    /** Shows error as an alert with its message; see ToStringHelper.showError. */
    public static void showError(DialogUtil dialogUtil, android.content.Context context, Throwable error) {
        ToStringHelper.showError(dialogUtil, context, error);
    }
}
