/*
 * Holds a list of Glide header parsers, a disk cache, an array pool and a content resolver in
 * final fields so they can be passed around together. It also keeps one static CacheService that
 * is created when the class loads.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class ImageReaderConfig {

    public static final CacheService DEFAULT_CACHE = new CacheService();

    public final DiskCache diskCache;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageReaderConfig(
            List<ImageHeaderParser> parsers, DiskCache diskCache, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.diskCache = diskCache;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
