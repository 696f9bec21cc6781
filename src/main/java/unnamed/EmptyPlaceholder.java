/*
 * Event2 subtype that adds no fields or behavior of its own.
 */
package unnamed;

public final class EmptyPlaceholder extends Event2 {

    public EmptyPlaceholder() { }

}
