/*
 * Holds, on the application context, the shared Glide pieces that image requests draw on. All of
 * them are fixed at construction. Only overrideOptions can change later, and it is guarded by the
 * instance lock.
 */
package unnamed;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper {

  public final Registry registry;
  public final ImageViewTargetFactory imageViewTargetFactory;
  public final ArrayPool arrayPool;
  public final Glide.RequestOptionsFactory requestOptionsFactory;
  public final Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions;
  public final List<ImageLoadListener<Object>> defaultRequestListeners;
  public final Engine engine;
  public final DecoderRegistry decoderRegistry;
  public final int logLevel;

  @GuardedBy("this")
  @Nullable
  public RequestOptions overrideOptions;

  /**
   * One shared GenericTransitionOptions instance, created once when the class loads.
   */
  @VisibleForTesting public static final TransitionOptions<?, ?> DEFAULT_TRANSITION = new GenericTransitionOptions<>();

  public GlideContext(
      @NonNull Context context,
      @NonNull ArrayPool arrayPool,
      @NonNull Registry registry,
      @NonNull ImageViewTargetFactory imageViewTargetFactory,
      @NonNull Glide.RequestOptionsFactory requestOptionsFactory,
      @NonNull Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions,
      @NonNull List<ImageLoadListener<Object>> defaultRequestListeners,
      @NonNull Engine engine,
      @NonNull DecoderRegistry decoderRegistry,
      int logLevel) {
    // Wraps the application context rather than the one passed in, so holding this object does not
    // keep an activity or another short-lived context alive.
    super(context.getApplicationContext());
    this.arrayPool = arrayPool;
    this.registry = registry;
    this.imageViewTargetFactory = imageViewTargetFactory;
    this.requestOptionsFactory = requestOptionsFactory;
    // Stores the caller's list and map references themselves, not copies, so later changes by the
    // caller show through here.
    this.defaultRequestListeners = defaultRequestListeners;
    this.defaultTransitionOptions = defaultTransitionOptions;
    this.engine = engine;
    this.decoderRegistry = decoderRegistry;
    this.logLevel = logLevel;
  }
}
