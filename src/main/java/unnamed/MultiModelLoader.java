/*
 * Combines several Glide model loaders into one. buildLoadData asks each loader that handles the
 * model for load data, keeps the first source key, and wraps all the resulting fetchers in a
 * SequentialFetcher. That fetcher starts the first inner fetcher with itself as the callback. A
 * null result or a failure moves on to the next fetcher, with failures collected in a pooled list,
 * until one delivers data or all have failed; in the second case a single GlideException carries
 * every cause.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Several loaders for one model and data class, asked in order: the first loader that delivers
 * data wins, and the load fails only when every one of them has failed.
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    public final List<ModelLoader<Model, Data>> loaders;
    public final Pools.Pool<List<Throwable>> errorListPool;

    public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> loaders, @NonNull Pools.Pool<List<Throwable>> errorListPool) {
        this.loaders = loaders;
        this.errorListPool = errorListPool;
    }

    @Nullable
    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        Key sourceKey = null;
        List<DataFetcher<Data>> fetchers = new ArrayList<>(loaders.size());
        for (ModelLoader<Model, Data> loader : loaders) {
            if (!loader.handles(model)) {
                continue;
            }
            LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
            if (loadData != null) {
                // Only the first key is kept, so the combined load is identified by the first
                // loader's key even when a later fetcher supplies the data.
                if (sourceKey == null) {
                    sourceKey = loadData.sourceKey;
                }
                fetchers.add(loadData.fetcher);
            }
        }
        // Returns null when no handling loader produced load data.
        if (fetchers.isEmpty() || sourceKey == null) {
            return null;
        }
        return new LoadData<>(sourceKey, new SequentialFetcher<>(fetchers, errorListPool));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // True when at least one loader handles the model, even if that loader's buildLoadData
        // later returns null.
        for (ModelLoader<Model, Data> loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{loaders=" + loaders + '}';
    }

    /**
     * Runs the fetchers one after another until one returns data.
     */
    public static class SequentialFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        public final List<DataFetcher<Data>> fetchers;
        public final Pools.Pool<List<Throwable>> errorListPool;
        /**
         * Position of the running fetcher. It only ever grows, from 0 up to fetchers.size() - 1,
         * and cleanup does not reset it.
         */
        public int index;
        public Priority priority;
        public DataCallback<? super Data> callback;
        @Nullable
        public List<Throwable> errors;
        /**
         * Volatile, so a cancel made on another thread is seen by loadData and tryNext.
         */
        public volatile boolean cancelled;

        public SequentialFetcher(@NonNull List<DataFetcher<Data>> fetchers, @NonNull Pools.Pool<List<Throwable>> errorListPool) {
            this.fetchers = fetchers;
            this.errorListPool = errorListPool;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // The error list is taken from the pool once and reused as later fetchers are tried.
            // If the pool hands back null, a fresh list takes its place.
            if (this.errors == null) {
                this.errors = errorListPool.acquire();
            }
            if (this.errors == null) {
                this.errors = new ArrayList<>();
            }
            // This object is the callback, so each fetcher's result comes back through onDataReady
            // or onLoadFailed.
            fetchers.get(index).loadData(priority, this);
            // Covers a cancel that arrived while the fetcher was starting, so that fetcher and all
            // the others get cancelled too.
            if (cancelled) {
                cancel();
            }
        }

        @Override
        public void cleanup() {
            // The error list goes back to the pool emptied, and every fetcher is cleaned up, not
            // only the ones that ran.
            if (errors != null) {
                errors.clear();
                errorListPool.release(errors);
            }
            errors = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // The first fetcher stands for all of them; buildLoadData never builds this fetcher
            // with an empty list.
            return fetchers.get(0).getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            // A null result counts as a miss and moves on like a failure, but no error is recorded
            // for it.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                tryNext();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            if (errors != null) {
                errors.add(e);
            }
            tryNext();
        }

        private void tryNext() {
            if (cancelled) {
                return;
            }
            // With three fetchers: a failure at index 0 moves to 1 and then to 2. When 2 fails,
            // index equals size - 1 and the collected errors are reported. A cancelled fetch
            // returns before this and reports nothing.
            if (index < fetchers.size() - 1) {
                index++;
                loadData(priority, callback);
            } else {
                // The errors are copied because cleanup clears the pooled list and returns it to
                // the pool.
                callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(errors != null ? errors : new ArrayList<Throwable>())));
            }
        }
    }
}
