package unnamed;

/**
 * Kotlin's string functions (kotlin.text.StringsKt) under the callers' name, including the forms
 * that Kotlin calls with default arguments (a mask whose set bits mean "use the default").
 */
public final class StringsKt {
    private StringsKt() {
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(a, b, ignoreCase);
    }

    /** contains(other, ignoreCase = false); bit 2 of the mask selects the default ignoreCase. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaultsMask) {
        return kotlin.text.StringsKt.contains(text, other, (defaultsMask & 2) == 0 && ignoreCase);
    }

    /** startsWith(prefix, ignoreCase = false); bit 2 of the mask selects the default ignoreCase. */
    public static boolean A(String text, String prefix, boolean ignoreCase, int defaultsMask) {
        return kotlin.text.StringsKt.startsWith(text, prefix, (defaultsMask & 2) == 0 && ignoreCase);
    }
}
