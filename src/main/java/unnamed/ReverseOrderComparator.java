/*
 * Orders Comparable values from largest to smallest by calling compareTo with the arguments
 * swapped. reversed() gives back Kotlin's natural order. Example: compare(1, 2) returns
 * 2.compareTo(1), which is positive, so 2 sorts before 1. A null argument is rejected by the
 * parameter checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * A [Comparator] that compares two [Comparable] objects using the reverse order of their
 * [Comparable.compareTo] method.
 */
public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.naturalOrder();
    }
}
