/*
 * Glide bitmap transformation that center-crops each image to a fixed width and height, where a
 * side of 0 falls back to the size Glide requests for the target. The three-argument constructor
 * can force either side to 0 through a bit mask. equals, hashCode and updateDiskCacheKey all use
 * the same two sizes, so Glide treats two instances with equal sizes as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center-crops to width x height; a size of 0 takes the target's size.
 */
public final class SizeTransform extends BitmapTransformation {
    public final int width;
    public final int height;

    public SizeTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Bit 1 zeroes the width and bit 2 zeroes the height, for example (100, 50, 1) gives width 0
     * and height 50, which crops to the requested width by 50.
     */
    public SizeTransform(int width, int height, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 0 : width, (defaultsMask & 2) != 0 ? 0 : height);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A size that is not positive is replaced by the requested outWidth or outHeight.
        return TransformationUtils.centerCrop(pool, toTransform, width > 0 ? width : outWidth, height > 0 ? height : outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SizeTransform && ((SizeTransform) o).width == width && ((SizeTransform) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key includes both sizes, so results for different sizes are stored apart.
        messageDigest.update(("SizeTransform" + width + "x" + height).getBytes(CHARSET));
    }
}
