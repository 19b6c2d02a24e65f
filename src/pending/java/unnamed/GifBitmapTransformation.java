package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Applies a bitmap transformation to a wrapped animation. The first frame is transformed now, and
 * the frame loader receives the transformation for later frames.
 */
public class GifBitmapTransformation implements ResourceTransform<BitmapWrapper> {
    public final ResourceTransform<Bitmap> bitmapTransformation;
    public GifBitmapTransformation(ResourceTransform<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.bitmapTransformation = transformation;
        }
    }

    @NonNull
    @Override
    public DecodedResource<BitmapWrapper> transform(@NonNull Context context, @NonNull DecodedResource<BitmapWrapper> resource, int outWidth, int outHeight) {
        BitmapWrapper gifDrawable = resource.get();
        BitmapRecycler bitmapPool = GlideManager.get(context).bitmapPool;
        Bitmap firstBitmap = gifDrawable.getFirstFrame();
        PooledBitmapResource firstResource = new PooledBitmapResource(firstBitmap, bitmapPool);
        DecodedResource<Bitmap> transformedResource = this.bitmapTransformation.transform(context, firstResource, outWidth, outHeight);
        // The temporary first-frame resource is recycled only if a different resource came back,
        // so an input that is returned as the result is not recycled while still in use.
        if (!firstResource.equals(transformedResource)) {
            firstResource.recycle();
        }
        Bitmap transformedFirstBitmap = transformedResource.get();
        ResourceTransform<Bitmap> transformationCopy = this.bitmapTransformation;
        gifDrawable.state.frameLoader.setFrameTransformation(transformationCopy, transformedFirstBitmap);
        // The same resource is returned; the change lives in the frame loader's state.
        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Digest, equals and hashCode all delegate to the wrapped transformation so cache keys
        // follow it.
        this.bitmapTransformation.updateDigest(messageDigest);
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
