/*
 * Sets up a disk cache from a context, a directory name and a byte limit; the one-argument form
 * uses a fixed folder and 262144000 bytes, which is 250 MiB.
 */
package unnamed;

import android.content.Context;

public final class ImageDiskCache extends DiskCacheFactory {
    public ImageDiskCache(final Context context) {
        super(new CacheDirectoryFactory(context, "image_manager_disk_cache"), 262144000L);
    }

    public ImageDiskCache(final Context context, final String directoryName, final long diskCacheSize) {
        super(new CacheDirectoryFactory(context, directoryName), diskCacheSize);
    }
}
