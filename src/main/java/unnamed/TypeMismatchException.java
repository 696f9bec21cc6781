/*
 * A ClassCastException subtype that carries only a message, with no cause attached.
 */
package unnamed;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException(String message) {
        super(message);
    }
}
