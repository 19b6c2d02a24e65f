/*
 * A Glide Resource wrapping one non-null drawable: get hands out a drawable per call, and
 * initialize prepares the bitmap behind a BitmapDrawable, or a GifDrawable's first frame, for
 * drawing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializer
{
    public final T drawable;

    public DrawableResource(T drawable) {
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public Object get() {
        // newDrawable gives each caller a separate instance that shares the wrapped drawable's
        // state; without a constant state, the wrapped drawable itself is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // prepareToDraw lets the platform get the bitmap ready before its first draw; other
        // drawable types are left alone.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }

    }
}
