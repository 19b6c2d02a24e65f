/*
 * Gives ActionCallback an empty handle, so subclasses inherit a no-op registry step unless they
 * override it.
 */
package unnamed;

import com.bumptech.glide.Registry;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class EmptyConfigModule implements ActionCallback {
    @Override
    public void handle(@NonNull Context context, @NonNull GlideManager glide, @NonNull Registry registry) {
    }
}
