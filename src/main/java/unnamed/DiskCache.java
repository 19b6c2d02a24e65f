package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache {
    /**
     * A factory class that can produce a new {@link DiskCache}.
     */
    interface Factory {
        /**
         * @return The {@link DiskCache} to use or null if a {@link DiskCache} cannot be created.
         */
        @Nullable
        DiskCache build();
    }

    /**
     * Writer for an entry passed to {@link #put}.
     */
    interface Entry {
    }

    /**
     * Stores the entry under key, with writer supplying its content.
     */
    void put(DigestKey key, Entry writer);

    /**
     * May return null, so callers must check before using the file.
     */
    @Nullable
    File getFile(DigestKey key);

    void clear();
}
