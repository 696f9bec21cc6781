package unnamed;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.contains under the name some callers use. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }
}
