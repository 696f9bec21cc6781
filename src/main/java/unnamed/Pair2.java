/*
 * Immutable pair of two values with null-tolerant equality, hashing and string form.
 */
package unnamed;

import java.util.Objects;

/**
 * A pair of two values.
 *
 * @param <F> First
 * @param <S> Second
 */
public class Pair2 <F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        // Any Pair2 can match regardless of its type arguments, since only the stored values are
        // compared.
        if (!(other instanceof Pair2)) {
            return false;
        }
        return Objects.equals(((Pair2) other).first, this.first) &&
                Objects.equals(((Pair2) other).second, this.second);
    }

    @Override
    public int hashCode() {
        // XOR ignores order, so (a, b) and (b, a) hash alike; with both values null the hash is 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
