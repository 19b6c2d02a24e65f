/*
 * Wraps a reflected field; the constructor discards its argument.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedFieldWrapper {

    public ReflectedFieldWrapper(Field field) {
    }
}
