/*
 * A callback base with a required non-null value handler and an optional no-op reset hook.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ValueObserver<S> {
  public abstract void onValue(@NonNull S value);

  public void onReset() {}
}
