package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Handles only content uris whose path segments include "video".
 */
public class VideoUriLoader implements ModelLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        // The application context is kept so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Object o) {
        Uri uri = (Uri) o;
        return LayoutHelper.isContentUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    @Nullable
    public LoadData buildLoadData(@NonNull Object o, int i, int i2, @NonNull DecodeOptions options) {
        Uri uri = (Uri) o;
        if (!LayoutHelper.isValidSize(i, i2)) {
            return null;
        }
        Long l = options.get(VideoOption.DURATION);
        // A load is built only when the duration option is exactly -1; a missing value or any
        // other value declines the load.
        if (l == null || l.longValue() != -1) {
            return null;
        }
        // The fetcher and the thumbnail loader both read the same uri through the content
        // resolver.
        return new LoadData<>(new UriFetcher(uri), ThumbnailLoader.create(this.context, uri, new ThumbnailLoader.ContentResolverOpener(this.context.getContentResolver())));
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
            return new VideoUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
