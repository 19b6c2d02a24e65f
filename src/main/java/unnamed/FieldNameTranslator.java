/*
 * Turns a reflected field into a name string. Each implementation decides the mapping.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameTranslator {
    String translateName(Field field);
}
