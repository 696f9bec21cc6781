package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

/** RxJava's ExceptionHelper.wrapOrThrow under the name some callers use. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        return ExceptionHelper.wrapOrThrow(error);
    }
}
