package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.Map;

/**
 * Holds the shared loading components; it wraps the application context so that no activity is
 * held.
 */
public class GlideContext extends ContextWrapper {

  public final Registry registry;
  public final ImageViewTargetFactory imageViewTargetFactory;
  public final ArrayPool arrayPool;
  public final GlideManager.RequestOptionsFactory requestOptionsFactory;
  public final Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions;
  public final List<RequestListener2<Object>> defaultRequestListeners;
  public final Engine engine;
  public final DecoderRegistry decoderRegistry;
  public final int logLevel;

  /**
   * Access must synchronize on this instance.
   */
  @GuardedBy("this")
  @Nullable
  public BaseRequestOptions overrideOptions;

  @VisibleForTesting public static final TransitionOptions<?, ?> DEFAULT_TRANSITION = new NoTransition<>();

  public GlideContext(
      @NonNull Context context,
      @NonNull ArrayPool arrayPool,
      @NonNull Registry registry,
      @NonNull ImageViewTargetFactory imageViewTargetFactory,
      @NonNull GlideManager.RequestOptionsFactory requestOptionsFactory,
      @NonNull Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions,
      @NonNull List<RequestListener2<Object>> defaultRequestListeners,
      @NonNull Engine engine,
      @NonNull DecoderRegistry decoderRegistry,
      int logLevel) {
    // The application context is used so that an activity or fragment context passed in does not
    // outlive its screen.
    super(context.getApplicationContext());
    this.arrayPool = arrayPool;
    this.registry = registry;
    this.imageViewTargetFactory = imageViewTargetFactory;
    this.requestOptionsFactory = requestOptionsFactory;
    // The lists and maps are stored as given, so later changes by the caller are visible here.
    this.defaultRequestListeners = defaultRequestListeners;
    this.defaultTransitionOptions = defaultTransitionOptions;
    this.engine = engine;
    this.decoderRegistry = decoderRegistry;
    this.logLevel = logLevel;
  }
}
