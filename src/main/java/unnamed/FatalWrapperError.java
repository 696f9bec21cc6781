/*
 * Unchecked Error that carries a message and the Throwable that caused it.
 */
package unnamed;

public final class FatalWrapperError extends Error {

    public FatalWrapperError(String message, Throwable cause) {
        super(message, cause);
    }
}
