package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.equals(other, ignoreCase) under the name some callers use. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean equal(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
