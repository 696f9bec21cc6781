package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under another name. */
public class Reflections extends Reflection {
    public static KClass kotlinClassOf(Class javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }
}
