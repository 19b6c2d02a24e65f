/*
 * Hands the result of a Glide load to an ImageLoader.ResultCallback. Glide calls onResourceReady
 * with the loaded resource, and the resource's runtime type decides which callback method receives
 * it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands a loaded bitmap or drawable to an ImageLoader.ResultCallback.
 */
public class ResultCallbackTarget<T> extends CustomTarget<T> {
    public final ImageLoader.ResultCallback callback;

    public ResultCallbackTarget(ImageLoader.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // Bitmap is tested before Drawable. A resource that is neither is dropped, and no callback
        // is made.
        if (resource instanceof Bitmap) {
            callback.onBitmapReady((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            callback.onDrawableReady((Drawable) resource);
        }
    }

    /**
     * This target holds no resource of its own, so there is nothing to release when the load is
     * cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
