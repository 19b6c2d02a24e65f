/*
 * Annotation kept at runtime and allowed only on types. It carries a required tags array and an
 * objectTypeIndication that defaults to -1.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface DescriptorTagged {
    int objectTypeIndication() default -1;
    
    int[] tags();
}
