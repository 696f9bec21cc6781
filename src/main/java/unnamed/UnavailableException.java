package unnamed;

/**
 * Unchecked exception carrying only a message, with no cause attached.
 */
public final class UnavailableException extends RuntimeException {

    public UnavailableException(String message) {
        super(message);
    }
}
