/*
 * Looks up a registry entry by name; get may return null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface EntryRegistry {
    @Nullable
    RegistryEntry get(String name);
}
