package unnamed;
import unnamed.ErrorDialogRequest;

/**
 * Adds no members; all behaviour comes from ErrorDialogRequest.
 */
public final class EmptyStream extends ErrorDialogRequest {
}
