/*
 * Exposes an atomically swappable last MultiClassKey beside a plain ArrayMap of class lists, and
 * callers read and write both fields directly.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds class lists keyed by MultiClassKey.
 */
public class ClassMapHolder {
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();

    public final ArrayMap<MultiClassKey, List<Class<?>>> classesByKey = new ArrayMap<>();

}
