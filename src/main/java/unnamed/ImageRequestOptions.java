/*
 * Glide request options whose builder methods keep returning this subclass, so chained calls stay
 * typed as ImageRequestOptions. Most methods delegate to the base method and cast the result. The
 * cast holds because the base methods return this object or a clone of it, and a clone keeps this
 * runtime type. centerCrop and the single-size override are built from other methods here, and
 * withCacheStrategy creates a fresh instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull Transformation transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    /**
     * Locks the options like lock(), but later changes then return a modified clone instead of
     * throwing.
     */
    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerCrop() {
        // Downsamples with CENTER_OUTSIDE, which keeps both sides at least the target size, so
        // CenterCrop then only crops and never has to enlarge.
        return downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions decode(@NonNull Class type) {
        return (ImageRequestOptions) super.decode(type);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fitCenter() {
        BaseRequestOptions options = super.fitCenter();
        return (ImageRequestOptions) options;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int size) {
        // Square target: override(64) equals override(64, 64).
        return override(size, size);
    }

    @CheckResult
    @NonNull
    public ImageRequestOptions applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        // Same effect as apply(): merges the given options into these.
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public ImageRequestOptions lock() {
        // Returns this same instance; changing it afterwards throws unless autoClone() was used.
        super.lock();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@Nullable Drawable errorDrawable) {
        return (ImageRequestOptions) super.error(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions signature(@NonNull Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean isEnabled) {
        return (ImageRequestOptions) super.skipMemoryCache(isEnabled);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy cacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(cacheStrategy);
    }

    @CheckResult
    public ImageRequestOptions f_3() {
        // Returns a separate copy, leaving this instance as it is.
        return clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useAnimationPool(boolean b) {
        return (ImageRequestOptions) super.useAnimationPool(b);
    }

    /**
     * Static, nullable holder for a shared instance; check for null before use.
     */
    @Nullable
    public static ImageRequestOptions sharedInstance;

    /**
     * New instance that differs from the defaults only in the given disk cache strategy.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withCacheStrategy(@NonNull CacheStrategy cacheStrategy) {
        return new ImageRequestOptions().diskCacheStrategy(cacheStrategy);
    }
}
