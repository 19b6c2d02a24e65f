/*
 * Lets Glide load a File model as a ByteBuffer. Factory2 builds the loader, and buildLoadData
 * pairs a cache key made from the file with a ByteBufferFetcher. When Glide calls loadData, the
 * fetcher reads the file through ByteBufferUtil.fromFile and reports either the buffer or the
 * IOException to Glide's callback.
 */
package unnamed;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Loads a {@link File} as a {@link ByteBuffer}.
 */
public class ByteBufferFileModelLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public boolean handles(@NonNull File file) {
        // Every File is accepted, so this loader is offered any File model whether or not the file
        // exists; a bad path only fails later, in loadData.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull File file, int w, int h, @NonNull Options options) {
        // Width, height and options are ignored, so every size requested for one file shares the
        // ObjectKey(file) cache key and the same fetcher behaviour.
        return new ModelLoader.LoadData<ByteBuffer>(new ObjectKey(file), new ByteBufferFetcher(file));
    }

    /**
     * Reads a {@link File} into a {@link ByteBuffer}.
     */
    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                // The read runs on the calling thread, and the callback receives the result of
                // fromFile directly.
                callback.onDataReady(ByteBufferUtil.fromFile(file));
            } catch (IOException e) {
                Log.isLoggable("ByteBufferFileLoader", Log.DEBUG);
                // Only IOException is caught and reported; any other exception propagates out of
                // loadData to the caller.
                callback.onLoadFailed(e);
            }
        }

        /**
         * The fetcher holds only the File reference, so it has nothing of its own to release.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * A read that has already started is not interrupted; it runs to completion and still
         * calls the callback.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide that the data came from the device rather than the network.
            return DataSource.LOCAL;
        }
    }

    /**
     * Factory for producing {@link ByteBufferFileModelLoader}s from
     * {@link File}s.
     */
    public static class Factory2 implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public ModelLoader<File, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader has no fields, so each build can return a fresh instance.
            return new ByteBufferFileModelLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
