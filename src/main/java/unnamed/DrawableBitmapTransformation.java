/*
 * Lets a Glide Bitmap transformation run on Drawable resources. The drawable is converted to a
 * bitmap from the pool, passed to the wrapped transformation, and a changed result is wrapped back
 * into a drawable resource. Disk cache keys, equality and hash codes come from the delegate alone.
 * Two wrappers around equal delegates therefore count as the same transformation, whatever their
 * isRequired flags.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

// A Transformation that wraps an underlying transformation for Bitmaps and thus applies to BitmapDrawables.
public class DrawableBitmapTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> delegate;
    public final boolean isRequired;

    public DrawableBitmapTransformation(Transformation<Bitmap> wrapped, boolean isRequired) {
        this.delegate = wrapped;
        this.isRequired = isRequired;
    }

    @NonNull
    @Override
    public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = GlideManager.get(context).bitmapPool;
        Drawable drawable = resource.get();
        // A null conversion result means no bitmap could be produced. In that case isRequired
        // decides between throwing and returning the input resource unchanged.
        Resource<Bitmap> input = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (input != null) {
            Resource<Bitmap> output = delegate.transform(context, input, outWidth, outHeight);
            // A new bitmap resource is wrapped through ResourceBitmapDrawable.obtain with the
            // context's resources. If the delegate handed back the same resource, that bitmap
            // resource is recycled and the original drawable resource is returned.
            if (!output.equals(input)) {
                return (Resource<Drawable>) (Resource) ResourceBitmapDrawable.obtain(context.getResources(), output);
            } else {
                output.recycle();
            }
        } else if (isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest md) {
        delegate.updateDiskCacheKey(md);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableBitmapTransformation) {
            DrawableBitmapTransformation other = (DrawableBitmapTransformation) o;
            return delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
