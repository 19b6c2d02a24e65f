/*
 * Deprecated callback that is given a Context, a GlideManager and a Glide Registry to act on.
 */
package unnamed;

import com.bumptech.glide.Registry;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ActionCallback {
    void handle(@NonNull final Context context, @NonNull final GlideManager manager, @NonNull final Registry registry);
}
