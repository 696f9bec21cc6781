package unnamed;

import kotlin.reflect.KClass;

/** The Kotlin runtime's kotlin.jvm.internal.Reflection under the name (and minified member names) the decompiled callers use. */
public class Reflection {
    protected Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass of(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }

    public static KClass a(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }
}
