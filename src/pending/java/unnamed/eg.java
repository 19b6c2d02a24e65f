package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Target that a loaded resource of type R is delivered to.
 *
 * @param <R> The type of resource this target is capable of displaying.
 */
public interface eg<R> extends te {
  /**
   * Implementations receive a drawable that may be null.
   */
  void u(@Nullable Drawable drawable);

  void w(@Nullable Drawable drawable);

  /**
   * @param resource The loaded resource.
   */
  void onResourceReady(@NonNull R resource, @Nullable jg<? super R> transition);

  void z(@Nullable Drawable drawable);

  @Nullable
  pf getRequest();

  void setRequest(@Nullable pf request);

  /**
   * The callback passed in is non-null.
   */
  void A(@NonNull dg callback);

  /**
   * The callback passed in is non-null.
   */
  void v(@NonNull dg callback);
}
