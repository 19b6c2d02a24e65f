/*
 * Wraps a Java Class as a ViewModelClassProvider and compares and hashes by that class alone, so
 * two wrappers of the same class are equal and share a hash code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JavaClassKClass implements ViewModelClassProvider {

    public final Class<?> jClass;

    public JavaClassKClass(Class<?> jClass, String moduleName) {
        // Both arguments must be non-null; Intrinsics throws on null before any field is set.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getClazz() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JavaClassKClass &&
                Intrinsics.areEqual(jClass, ((JavaClassKClass) other).jClass);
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
