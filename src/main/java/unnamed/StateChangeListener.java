/*
 * Callback that gets a target, its progress value and whether the change should animate.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StateChangeListener<S> {
  void onProgressChanged(@NonNull S target, float progress, boolean animate);
}
