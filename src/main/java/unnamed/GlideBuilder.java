/*
 * Holds settings for building a Glide instance as public, mutable fields. These are an engine,
 * pools, a memory cache, executors, a disk cache factory, a size calculator and a connectivity
 * monitor factory, all null until assigned. There is also a class-keyed transition-options map, a
 * request-options builder, a log level and a default request-options factory. Nothing here builds
 * or checks anything; consumers read the fields directly.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestOptions;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

public final class GlideBuilder {
  /**
   * Keyed by class, with androidx ArrayMap as the map type; it starts empty.
   */
  public final Map<Class<?>, TransitionOptions<?, ?>> pendingTranscoders = new ArrayMap<>();
  public final RequestOptionsConfig.Builder requestOptionsFactory = new RequestOptionsConfig.Builder();

  public Engine engine;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public MemoryCache memoryCache;
  public GlideExecutor sourceExecutor;
  public GlideExecutor diskCacheExecutor;
  public DiskCache.Factory diskCacheFactory;
  public MemorySizeCalculator memorySizeCalculator;
  public ConnectivityMonitorFactory defaultRequestListeners;

  @Nullable public List<ImageLoadListener<Object>> transcoderFactories;
  @Nullable public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
  public GlideExecutor animationExecutor;
  /**
   * Defaults to the Android INFO log level.
   */
  public int logLevel = Log.INFO;
  /**
   * Each build call returns a new RequestOptions with nothing set, so changes made by one caller
   * are not seen by the next.
   */
  public Glide.RequestOptionsFactory defaultRequestOptionsFactory =
      new Glide.RequestOptionsFactory() {
        @NonNull
        @Override
        public RequestOptions build() {
          return new RequestOptions();
        }
    };

  public static final class FeatureMarker {}

  public static final class OptionMarker {}

  public static final class SettingMarker {}
}
