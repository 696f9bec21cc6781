package unnamed;

/**
 * Marks the compiler-made constructors that fill in default arguments; only ever passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
