/*
 * Immutable holder of two possibly null values, compared by value, hashed from both parts and
 * printed as "(first, second)".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class Pair<A, B> implements Serializable {
    @Override
    public String toString() {
        // Example: Pair("a", null) prints "(a, null)".
        return "(" + this.first + ", " + this.second + ")";
    }

    /**
     * Equal when both components match under Intrinsics.b, checked first by identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Pair) {
                Pair pair = (Pair) obj;
                return Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // The hash is 31 times first's hash plus second's, with null counting as 0; a null first
        // and a second hashing to 7 give 7.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    public final A first;

    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

}
