package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

/**
 * Plain holder of loader components and options. Nothing here checks them; only logLevel
 * (Log.INFO), the request options builder and the transcoder map start with values.
 */
public final class GlideBuilder {
  public final Map<Class<?>, TranscoderFactory<?, ?>> pendingTranscoders = new ArrayMap<>();
  public final RequestOptionsConfig.Builder requestOptionsFactory = new RequestOptionsConfig.Builder();

  public Engine engine;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public BitmapPoolProvider memoryCache;
  public GlideExecutor sourceExecutor;
  public GlideExecutor diskCacheExecutor;
  public DiskCache.Factory diskCacheFactory;
  public MemorySizeCalculator memorySizeCalculator;
  public ListenersProvider defaultRequestListeners;

  @Nullable public List<RequestListener2<Object>> transcoderFactories;
  @Nullable public RequestManagerRegistry.RequestManagerFactory requestManagerFactory;
  public GlideExecutor animationExecutor;
  public int logLevel = Log.INFO;
  public GlideManager.Factory defaultRequestOptionsFactory =
      new GlideManager.Factory() {

    };

  /**
   * Empty final marker classes that carry no state.
   */
  public static final class FeatureMarker {}

  public static final class OptionMarker {}

  public static final class SettingMarker {}
}
