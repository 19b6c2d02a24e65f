/*
 * Casts an object to java.util.Map, reporting failures as a ClassCastException whose stack trace
 * is passed through Preconditions2.sanitizeStackTrace with this class's name.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public class MapCasts {
    public static Map castToMap(Object obj) {
        // Kotlin read-only maps carry KMappedMarker and are refused as MutableMap; null passes the
        // cast below and is returned as null.
        if (obj instanceof KMappedMarker) {
            throwCastError(obj, "kotlin.collections.MutableMap");
            // not reached: throwCastError always throws
            throw null;
        }
        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            Preconditions2.sanitizeStackTrace(e, MapCasts.class.getName());
            throw e;
        }
    }

    public static void throwCastError(Object value, String targetType) {
        String className;
        if (value == null) {
            className = "null";
        } else {
            className = value.getClass().getName();
        }
        // The message names the runtime class, or null, and the target type.
        ClassCastException classCastException = new ClassCastException(StringHelpers.concatThree(className, " cannot be cast to ", targetType));
        Preconditions2.sanitizeStackTrace(classCastException, MapCasts.class.getName());
        throw classCastException;
    }
}
