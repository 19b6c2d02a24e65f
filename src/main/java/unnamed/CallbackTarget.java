/*
 * Glide target with no view of its own: it hands a loaded bitmap, or the clearing of the load,
 * straight to an ImageLoader callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CallbackTarget extends CustomTarget<Bitmap> {
    public final ImageLoader.Callback callback;

    public CallbackTarget(ImageLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        callback.onBitmapLoaded(resource);
    }

    /**
     * Glide calls this when the request is cleared, so the callback must stop using the bitmap it
     * was given earlier.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        callback.onLoadCleared(placeholder);
    }
}
