/*
 * Lets a type expose a name that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface Nameable {
    @Nullable
    String getName();
}
