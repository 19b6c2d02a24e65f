/*
 * Maps minimum SDK levels to class names. build instantiates, through its no-argument constructor,
 * the first class whose level the device meets and that loads, and otherwise returns
 * defaultInstance. For example, with levels 21 and 29 on SDK 26, 29 is skipped and 21 is tried.
 */
package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class TypeRegistry<T> {
    public final Class<T> type;
    public final T defaultInstance;
    /**
     * reverseOrder keeps the highest level first.
     */
    public final SortedMap<Integer, String> classIds = new TreeMap<>(Collections.reverseOrder());

    protected TypeRegistry(Class<T> type, T defaultInstance) {
        this.type = type;
        this.defaultInstance = defaultInstance;
    }

    public final T build() {
        for (Map.Entry<Integer, String> entry : classIds.entrySet()) {
            if (Build.VERSION.SDK_INT >= entry.getKey()) {
                try {
                    return Class.forName(entry.getValue()).asSubclass(type).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return defaultInstance;
    }
}
