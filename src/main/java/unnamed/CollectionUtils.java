package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin collection functions (listOf, first) under the name some callers use. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
