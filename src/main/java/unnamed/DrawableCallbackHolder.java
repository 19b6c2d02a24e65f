/*
 * Contract for adding a Drawable to a holder and removing it again; both calls need a non-null
 * drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableCallbackHolder {

    void add(@NonNull Drawable drawable);

    void remove(@NonNull Drawable drawable);
}
