/*
 * Glide fetcher that opens a content URI read-only through the ContentResolver and hands Glide its
 * ParcelFileDescriptor. The base LocalUriFetcher calls loadResource to get the data and close to
 * release it. getDataClass tells Glide which type the fetcher yields.
 */
package unnamed;

import com.bumptech.glide.load.data.LocalUriFetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Internal fetcher to load an {@link android.os.ParcelFileDescriptor}
 * for a {@link Uri} using a
 * {@link android.content.ContentResolver}.
 */
public class FileDescriptorUriFetcher extends LocalUriFetcher {

    public FileDescriptorUriFetcher(
            ContentResolver contentResolver,
            Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * data is the descriptor returned by loadResource, so the cast holds for anything this fetcher
     * produced.
     */
    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public Object loadResource(Uri uri,
                                     ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor =
                contentResolver.openAssetFileDescriptor(uri, "r");
        // openAssetFileDescriptor can return null. That case becomes a FileNotFoundException
        // naming the URI, so the load fails like a missing file.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }
}
