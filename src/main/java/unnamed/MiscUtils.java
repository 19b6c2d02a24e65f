/*
 * Static helpers that clamp a float or an int into a range, and that add a resolved key path to an
 * accumulator when a key path fully matches a content's name at a given depth.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/** Clamping and key-path helpers for the tree's animation contents. */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static float clamp(float number, float min, float max) {
        // Clamps from the inside out: for 5 in [0, 3], min(3, 5) = 3 and then max(0, 3) = 3. If
        // min exceeds max, min is returned.
        return Math.max(min, Math.min(max, number));
    }

    public static int clamp(int number, int min, int max) {
        return Math.max(min, Math.min(max, number));
    }

    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                                      KeyPath currentPartialKeyPath, KeyPathElementContent content) {
        // Only a full match at this depth adds an entry; any other case adds nothing to the
        // accumulator.
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(content.getName());
            accumulator.add(currentPartialKeyPath.resolve(content));
        }
    }
}
