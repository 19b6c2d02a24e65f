package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers of the image loader's copy.
 */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    /**
     * Copies a collection, leaving out the entries a weak set has already lost, so that callers can
     * walk it while the original changes.
     */
    @NonNull
    public static <T> List<T> getSnapshot(@NonNull Collection<T> other) {
        List<T> result = new ArrayList<>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
