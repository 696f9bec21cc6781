/*
 * Returns a positive int unchanged; zero or a negative value throws IllegalArgumentException
 * naming str.
 */
package unnamed;

public final class Validators {
    public static int requirePositive(int i, String str) {
        if (i > 0) {
            return i;
        }
        throw new IllegalArgumentException(str + " > 0 required but it was " + i);
    }
}
