/*
 * Stands in as a Kotlin declaration container for a plain Java class when full Kotlin reflection
 * is absent: it exposes only the wrapped class, fails on member lookup, and compares, hashes and
 * prints by that class alone.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KCallable;

public final class KotlinReflectionFallback implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;

    public KotlinReflectionFallback(Class<?> jClass, String moduleName) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public Collection<KCallable<?>> getMembers() {
        // Listing members needs full Kotlin reflection, so every call throws
        // KotlinReflectionNotSupportedError.
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KotlinReflectionFallback && Objects.equals(jClass, ((KotlinReflectionFallback) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
