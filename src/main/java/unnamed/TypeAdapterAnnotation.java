/*
 * Runtime-retained annotation for a type or field. It names a class in value and has a nullSafe
 * flag that defaults to true. Reflection can read it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterAnnotation {
    Class<?> value();

    boolean nullSafe() default true;
}
