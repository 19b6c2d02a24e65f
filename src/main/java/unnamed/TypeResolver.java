/*
 * Declares one operation that maps a reflective Type to a T.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
    T resolve(Type type);
}
