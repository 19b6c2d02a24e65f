/*
 * Fetches data from the disk cache for a list of cache keys. startNext walks the keys in order and
 * looks each one up with the helper's signature. On a hit, it tries that file's model loaders
 * until one builds load data the helper can decode, then starts that fetcher. The fetcher answers
 * through onDataReady or onLoadFailed, which pass the result on to the callback with
 * DATA_DISK_CACHE as the source.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public class DataCacheGenerator2 implements FetcherGenerator, DataFetcher.DataCallback<Object> {

  public final List<DigestKey> sourceKeys;
  public final DecodeHelper<?> helper;
  public final FetcherGenerator.FetcherCallback callback;

  /**
   * Starts at -1, so the first increment in startNext selects key 0.
   */
  public int sourceIndex = -1;
  public DigestKey sourceKey;

  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public DataCacheGenerator2(
      DecodeHelper<?> helper,
      FetcherGenerator.FetcherCallback cb) {
    this(helper.getCacheKeys(), helper, cb);
  }

  public DataCacheGenerator2(
      List<DigestKey> cacheKeys,
      DecodeHelper<?> helper,
      FetcherGenerator.FetcherCallback callback) {
    this.sourceKeys = cacheKeys;
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    // Loops while no loader is left to try. A cache miss moves on to the next key, and running
    // past the last key returns false.
    while (modelLoaders == null || !hasNextModelLoader()) {
      sourceIndex++;
      if (sourceIndex >= sourceKeys.size()) {
        return false;
      }

      DigestKey sourceId = sourceKeys.get(sourceIndex);
      DataCacheKey originalKey = new DataCacheKey(sourceId, helper.signature);
      cacheFile = helper.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.context.registry.getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    // Cleared so that cancel cannot reach a fetcher from an earlier attempt.
    loadData = null;
    boolean started = false;
    // A loader is skipped when it builds no load data or the helper has no load path for its data
    // class. modelLoaderIndex has already moved past it, so a later call resumes with the next
    // loader.
    while (!started && hasNextModelLoader()) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData = modelLoader.buildLoadData(cacheFile, helper.width, helper.height,
          helper.options);
      if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(helper.priority, this);
      }
    }
    return started;
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Reads the volatile field once into a local, so the null check and the cancel act on the same
    // object.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    // sourceKey is passed both as the key and as the original key.
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher,
        DataSource.DATA_DISK_CACHE, sourceKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
