package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Target that a loaded resource of type R is delivered to.
 *
 * @param <R> The type of resource this target is capable of displaying.
 */
public interface ResourceTarget<R> extends LifecycleListener {
  /**
   * Implementations receive a drawable that may be null.
   */
  void u(@Nullable Drawable drawable);

  void w(@Nullable Drawable drawable);

  /**
   * @param resource The loaded resource.
   */
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  void z(@Nullable Drawable drawable);

  @Nullable
  Request getRequest();

  void setRequest(@Nullable Request request);

  /**
   * The callback passed in is non-null.
   */
  void A(@NonNull SizeReadyCallback callback);

  /**
   * The callback passed in is non-null.
   */
  void v(@NonNull SizeReadyCallback callback);
}
