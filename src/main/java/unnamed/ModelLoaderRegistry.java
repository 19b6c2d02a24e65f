/*
 * Keeps an ordered list of registrations, each pairing a model class and a data class with a
 * factory, and turns them into Glide ModelLoader instances on request. Lookups match by
 * assignability, so an entry registered for a supertype also serves its subtypes. Building can
 * recurse, because a factory receives this registry and may ask it for more loaders. activeEntries
 * holds the entries under construction on the current call chain, so they are skipped rather than
 * rebuilt without end. The methods that touch the lists are synchronized, and Java monitors are
 * reentrant, so nested calls from the same thread do not block.
 */
package unnamed;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry  {
    public static final ModelLoader<Object, Object> EMPTY_FETCHER = new EmptyLoader();
    public static final MultiFetcherFactory DEFAULT_FACTORY = new MultiFetcherFactory();

    /**
     * Holds the entries whose factory is running right now; each is added just before buildFetcher
     * and removed just after, and the whole set is cleared if a build throws.
     */
    public final Set<LoaderEntry<?, ?>> activeEntries = new HashSet<>();
    public final List<LoaderEntry<?, ?>> entries = new ArrayList<>();
    public final Pools.Pool<List<Throwable>> listPool;
    public final MultiFetcherFactory factory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> listPool) {
        this.listPool = listPool;
        this.factory = DEFAULT_FACTORY;
    }

    public synchronized <Model, Data> void addLoader(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull LoaderRegistry<? extends Model, ? extends Data> factory) {
        LoaderEntry<?, ?> entry = new LoaderEntry<>(modelClass, dataClass, factory);
        // Appending keeps registration order, which is the order in which buildLoader tries and
        // combines loaders.
        entries.add(entries.size(), entry);
    }

    @NonNull
    public synchronized <Model, Data> List<LoaderRegistry<? extends Model, ? extends Data>> removeLoaders(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        List<LoaderRegistry<? extends Model, ? extends Data>> removed = new ArrayList<>();
        for (Iterator<LoaderEntry<?, ?>> iterator = entries.iterator(); iterator.hasNext(); ) {
            LoaderEntry<?, ?> entry = iterator.next();
            // Every matching entry is removed, not just the first, and their factories come back
            // in registration order; an empty list means nothing matched.
            if (entry.handles(modelClass, dataClass)) {
                iterator.remove();
                removed.add((LoaderRegistry<? extends Model, ? extends Data>) entry.factory);
            }
        }

        return removed;
    }

    @NonNull
    public final <Model, Data> ModelLoader<Model, Data> buildFetcher(@NonNull LoaderEntry<?, ?> entry) {
        ModelLoader<Model, Data> loader = (ModelLoader<Model, Data>) entry.factory.getLoader(this);
        // A factory must not return null; this check throws at once instead of passing a null
        // loader on.
        Preconditions.checkNotNull(loader);
        return loader;
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> buildLoader(
        @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();

            boolean fetcherSet = false;
            for (LoaderEntry<?, ?> entry : entries) {
                // An entry that is already under construction higher up the call chain is skipped;
                // fetcherSet records that this happened, whether or not that entry matches the
                // requested classes.
                if (activeEntries.contains(entry)) {
                    fetcherSet = true;
                    continue;
                }
                if (entry.handles(modelClass, dataClass)) {
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Data>buildFetcher(entry));
                    activeEntries.remove(entry);
                }
            }
            ModelLoader<Model, Data> result;
            // Two or more matching entries give a MultiModelLoader over all of them, and one gives
            // that loader itself. If nothing matched but an active entry was skipped, the result
            // is EMPTY_FETCHER; if neither happened, the method throws.
            if (loaders.size() > 1) {
                result = new MultiModelLoader<>(loaders, listPool);
            } else if (loaders.size() == 1) {
                result = loaders.get(0);
            } else if (fetcherSet) {
                result = (ModelLoader<Model, Data>) EMPTY_FETCHER;
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
            return result;
        } catch (Throwable t) {
            // Clearing the set stops a failed build from leaving entries marked active, which
            // would make every later lookup skip them.
            activeEntries.clear();
            throw t;
        }
    }

    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> buildAllLoaders(@NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> result = new ArrayList<>();
            for (LoaderEntry<?, ?> entry : entries) {
                if (!activeEntries.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    activeEntries.add(entry);
                    result.add(this.<Model, Object>buildFetcher(entry));
                    activeEntries.remove(entry);
                }
            }
            return result;
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (LoaderEntry<?, ?> entry : entries) {
            // Duplicates are dropped by scanning the result list, so each data class appears once,
            // in the order it was first seen.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }

        return result;
    }

    public static class LoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        @NonNull public final Class<Data> dataClass;
        @NonNull public final LoaderRegistry<? extends Model, ? extends Data> factory;

        public LoaderEntry(
                @NonNull Class<Model> modelClass,

                @NonNull Class<Data> dataClass,

                @NonNull LoaderRegistry<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            // The entry's classes must be the same as, or supertypes of, the requested ones. An
            // entry for Object and InputStream handles a String model that asks for InputStream,
            // but not a request for Object data.
            return this.modelClass.isAssignableFrom(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public static class MultiFetcherFactory {
    }

    /**
     * Placeholder returned when the only usable entries are still under construction: it accepts
     * no model and yields no load data.
     */
    public static class EmptyLoader implements ModelLoader<Object, Object> {
        @Override
        public boolean handles(@NonNull Object obj) {
            return false;
        }

        @Override
        @Nullable
        public ModelLoader.LoadData<Object> buildLoadData(@NonNull Object obj, int width, int height, @NonNull Options options) {
            return null;
        }
    }
}
