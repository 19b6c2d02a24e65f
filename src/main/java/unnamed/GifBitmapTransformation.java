/*
 * A Glide Transformation for GIFs that wraps a bitmap transformation. It transforms the first
 * frame once and registers the wrapped transformation on the GifDrawable so that the other frames
 * are transformed as well. The cache key, equality and hash all come from the wrapped
 * transformation, so two wrappers around equal transformations share disk cache entries.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class GifBitmapTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    public GifBitmapTransformation(Transformation<Bitmap> transformation) {
        // Rejects null at construction, so the methods below can dereference the wrapped
        // transformation without checks.
        if (transformation == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.bitmapTransformation = transformation;
        }
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = GlideManager.get(context).bitmapPool;
        Bitmap firstBitmap = gifDrawable.getFirstFrame();
        // Wraps the first frame with the pool so that the bitmap transformation can consume it and
        // recycle it.
        BitmapResource firstResource = new BitmapResource(firstBitmap, bitmapPool);
        Resource<Bitmap> transformedResource = this.bitmapTransformation.transform(context, firstResource, outWidth, outHeight);
        // If the transformation returned a different resource, the untransformed wrapper is
        // recycled. If it returned the same one, that resource is still in use and is kept.
        if (!firstResource.equals(transformedResource)) {
            firstResource.recycle();
        }
        Bitmap transformedFirstBitmap = transformedResource.get();
        Transformation<Bitmap> transformationCopy = this.bitmapTransformation;
        // Gives the drawable both the transformation for later frames and the transformed first
        // frame.
        gifDrawable.setFrameTransformation(transformationCopy, transformedFirstBitmap);
        // The drawable is changed in place, so the input resource itself is returned.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof GifBitmapTransformation) {
            return this.bitmapTransformation.equals(((GifBitmapTransformation)other).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
