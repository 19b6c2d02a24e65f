/*
 * Field annotation, kept at runtime so reflection can read it, with two flags choosing whether the
 * field is written and whether it is read; both default to true.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializationOption {

    boolean serialize() default true;

    boolean deserialize() default true;

}
