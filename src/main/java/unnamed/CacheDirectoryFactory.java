/*
 * Pairs an Android Context with a cache directory name and exposes both as the disk cache
 * factory's context source.
 */
package unnamed;

import android.content.Context;

public class CacheDirectoryFactory implements DiskCacheFactory.ContextSource {
    public final Context context;
    public final String directoryName;

    public CacheDirectoryFactory(final Context context, final String directoryName) {
        this.context = context;
        this.directoryName = directoryName;
    }
}
