/*
 * Glide model loader for MediaStore video uris. It serves only thumbnail-sized requests through
 * the thumbnail fetcher and declines everything else so other loaders can take the uri. The nested
 * factory registers it and creates a loader for each build call.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        // The application context is kept so the loader does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Object o) {
        Uri uri = (Uri) o;
        // Only MediaStore uris with a "video" path segment are accepted.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    @Nullable
    public ModelLoader.LoadData buildLoadData(@NonNull Object o, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) o;
        // Non-thumbnail sizes return null so a full decoder handles them.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            return null;
        }
        Long l = options.get(VideoDecoder.TARGET_FRAME);
        // Requests that name a target frame, or lack the option, are declined. Only a value of -1
        // goes on to the thumbnail fetcher.
        if (l == null || l.longValue() != -1) {
            return null;
        }
        // The uri is the cache key; the thumbnail fetcher reads it through the content resolver.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.context, uri));
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
            // Each build returns a fresh loader, and teardown has nothing to release.
            return new VideoUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
