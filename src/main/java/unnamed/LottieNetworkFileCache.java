/*
 * Saves a stream as a file in a fixed subdirectory of the app cache directory, named after a URL.
 * writeCacheFile takes the name from buildCacheFileName with the temporary extension and the
 * directory from getNetworkCacheDir, which creates it when missing. It then copies the stream in 1
 * KB chunks and closes both streams.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LottieNetworkFileCache {
    @NonNull
    public final CacheProvider provider;

    public LottieNetworkFileCache(@NonNull CacheProvider cacheProvider) {
        this.provider = cacheProvider;
    }

    public File writeCacheFile(String url, InputStream inputStream, FileFormat fileFormat) throws IOException {
        String buildCacheFileName = buildCacheFileName(url, fileFormat, true);
        File file = new File(getNetworkCacheDir(), buildCacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            // The input stream is closed even when opening or writing the file fails, so the
            // caller gives up ownership of it on every call.
            inputStream.close();
        }
        return file;
    }

    public final File getNetworkCacheDir() {
        // The cast means the provider given to the constructor must be a ContextHolder, or this
        // throws ClassCastException.
        ContextHolder cacheProvider = (ContextHolder) this.provider;
        File file = new File(cacheProvider.context.getCacheDir(), "lottie_network_cache");
        // A plain file in the way of the cache directory is replaced by a directory.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String buildCacheFileName(String url, FileFormat fileFormat, boolean isTemp) {
        StringBuilder builder = new StringBuilder("lottie_cache_");
        // Each run of non-word characters is dropped, so a/b-c.json becomes abcjson and the name
        // starts lottie_cache_abcjson.
        builder.append(url.replaceAll("\\W+", ""));
        // writeCacheFile always passes true, so files it writes carry the temporary extension.
        builder.append(isTemp ? fileFormat.tempExtension() : fileFormat.extension);
        return builder.toString();
    }
}
