/*
 * Looks for a transformed resource in the disk cache and starts the fetch for the first hit.
 * startNext first works out, and caches in the registry, the resource classes reachable from the
 * model class that can be transcoded to the requested class. It then walks every pair of source
 * key and resource class and builds a ResourceCacheKey for each lookup. On a hit, it tries the
 * cache file's model loaders until one can start. Data or failure comes back through onDataReady
 * or onLoadFailed to the callback, tagged RESOURCE_DISK_CACHE. The index fields keep the walk's
 * place, so later startNext calls resume where the last stopped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataCacheGenerator implements FetcherGenerator, DataFetcher.DataCallback<Object> {
  /**
   * Loaders for the current cache file; null until the first disk cache hit.
   */
  public List<ModelLoader<File, ?>> modelLoaders;

  public final DecodeHelper<?> helper;
  public final FetcherCallback cb;

  /**
   * Starts at -1 so the first increment selects class 0.
   */
  public int resourceClassIndex = -1;

  public int sourceIndex;

  public int modelLoaderIndex;

  /**
   * Source key of the latest cache hit, reported with fetched data.
   */
  public CacheKey currentKey;
  public File cacheFile;

  /**
   * Volatile because cancel reads it, possibly from another thread than the one starting loads.
   */
  public volatile ModelLoader.LoadData<?> currentLoadData;

  public ResourceCacheKey resourceCacheKey;

  public DataCacheGenerator(DecodeHelper<?> helper, FetcherCallback cb) {
    this.helper = helper;
    this.cb = cb;
  }

  @SuppressWarnings("PMD.CollapsibleIfStatements")
  @Override
  public boolean startNext() {
    final List<CacheKey> cacheKeys = helper.getCacheKeys();
    if (cacheKeys.isEmpty()) {
      return false;
    }

    // Looks up the resource classes registered for the model, resource and transcode classes,
    // reusing and filling the registry's cache.
    final Registry registry = helper.glideContext.registry;
    final Class<?> modelClass = helper.model.getClass();
    final Class<?> requestedResourceClass = helper.resourceClass;
    final Class<?> transcodeClass = helper.transcodeClass;
    final ModelToResourceClassCache classCache = registry.modelToResourceClassCache;
    // Takes the shared reusable key and leaves null in its place, so two callers never mutate the
    // same key object; one that finds null builds its own.
    MultiClassKey classKey = classCache.resourceClassKeyRef.getAndSet(null);
    if (classKey == null) {
      classKey = new MultiClassKey(modelClass, requestedResourceClass, transcodeClass);
    } else {
      classKey.first = modelClass;
      classKey.second = requestedResourceClass;
      classKey.third = transcodeClass;
    }
    List<Class<?>> resourceClasses;
    synchronized (classCache.registeredResourceClassCache) {
      resourceClasses = classCache.registeredResourceClassCache.get(classKey);
    }
    // The key goes back for reuse only after the lookup has finished with it.
    classCache.resourceClassKeyRef.set(classKey);
    if (resourceClasses == null) {
      // Collects each resource class that a decoder can produce from a data class the model
      // supports and that a transcoder can turn into the transcode class. Duplicates are kept out.
      final List<Class<?>> newResourceClasses = new ArrayList<>();
      resourceClasses = newResourceClasses;
      List<Class<?>> dataClasses;
      synchronized (registry.loaderRegistry) {
        dataClasses = registry.loaderRegistry.factory.getDataClasses(modelClass);
      }
      for (Class<?> dataClass : dataClasses) {
        for (Class<?> registeredResourceClass
            : registry.decoderRegistry.getResourceClasses(dataClass, requestedResourceClass)) {
          if (!registry.transcoderRegistry.getTranscodeClasses(registeredResourceClass, transcodeClass).isEmpty()
              && !newResourceClasses.contains(registeredResourceClass)) {
            newResourceClasses.add(registeredResourceClass);
          }
        }
      }
      final ModelToResourceClassCache cache = registry.modelToResourceClassCache;
      final List<Class<?>> unmodifiableResourceClasses = Collections.unmodifiableList(resourceClasses);
      final ArrayMap<MultiClassKey, List<Class<?>>> cacheMap = cache.registeredResourceClassCache;
      synchronized (cacheMap) {
        // A fresh key is stored because the reused key is mutable and is already back in the
        // shared slot.
        cache.registeredResourceClassCache.put(
          new MultiClassKey(modelClass, requestedResourceClass, transcodeClass), unmodifiableResourceClasses);
      }
    }

    if (resourceClasses.isEmpty()) {
      // No usable class is an error unless the request is for a File; a File request just reports
      // no start.
      if (!File.class.equals(helper.transcodeClass)) {
        throw new IllegalStateException(
          StringHelpers.newBuilderString("Failed to find any load path from ").append(helper.model.getClass())
          .append("").append(helper.transcodeClass).toString());
      }
      return false;
    }

    while (true) {
      if (modelLoaders != null && hasNextModelLoader()) {
        currentLoadData = null;
        boolean started = false;
        // Tries loaders in order until one gives load data whose data class has a load path. If
        // none can, this returns false without moving to the next pair.
        while (!started && hasNextModelLoader()) {
          ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
          currentLoadData =
              modelLoader.buildLoadData(cacheFile, helper.width, helper.height, helper.options);
          if (currentLoadData != null && helper.hasLoadPath(currentLoadData.fetcher.getDataClass())) {
            started = true;
            currentLoadData.fetcher.loadData(helper.priority, this);
          }
        }
        return started;
      }

      // The walk visits pairs class-first within each source: with 2 keys and 3 classes it checks
      // (k0,c0), (k0,c1), (k0,c2), (k1,c0) and so on, and returns false after (k1,c2).
      resourceClassIndex++;
      if (resourceClassIndex >= resourceClasses.size()) {
        sourceIndex++;
        if (sourceIndex >= cacheKeys.size()) {
          return false;
        }
        resourceClassIndex = 0;
      }

      CacheKey sourceKey = cacheKeys.get(sourceIndex);
      Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
      Transformation<?> transformation = helper.getTransformation(resourceClass);

      resourceCacheKey = new ResourceCacheKey(
        helper.glideContext.arrayPool,
        sourceKey,
        helper.signature,
        helper.width,
        helper.height,
        transformation,
        resourceClass,
        helper.options);

      // On a miss the loop advances to the next pair; on a hit the loop comes back to the loader
      // branch.
      cacheFile = helper.getDiskCache().get(resourceCacheKey);
      if (cacheFile != null) {
        currentKey = sourceKey;
        modelLoaders = helper.glideContext.registry.getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Reads the volatile field once, so the null check and the cancel use the same value.
    ModelLoader.LoadData<?> local = currentLoadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    // Reports the source key as the data's key and the resource cache key as the original key.
    cb.onDataFetcherReady(currentKey, data, currentLoadData.fetcher, DataSource.RESOURCE_DISK_CACHE, resourceCacheKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    cb.onDataFetcherFailed(resourceCacheKey, e, currentLoadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }
}
