/*
 * Contract for a download cache keyed by strings. A key is derived from a download request, and
 * the entry under a key can be opened for writing, mapped to a file path, timestamped, checked for
 * and removed.
 */
package unnamed;

import java.io.IOException;

public interface CacheStorage {
    SeekableOutputStream openStream(Downloader.DownloadRequest request) throws IOException;

    String getFilePath(String cacheKey, boolean generateNew);

    String getCacheKey(Downloader.DownloadRequest request);

    boolean updateTimestamp(String cacheKey, long timestamp) throws IOException;

    boolean hasEntry(String cacheKey);

    boolean removeEntry(String cacheKey);
}
