/*
 * Each method forwards to one or two inherited Glide option calls and casts the returned builder
 * back to this type, so calls can be chained under the app's names. Whether an option changes this
 * builder or a copy follows what the inherited Glide call does.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The option half of the app's request builder: Glide's option calls under the app's names.
 */
public class RequestOptionsBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public boolean locked;

    protected RequestOptionsBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    public RequestOptionsBuilder applyOptionsInternal(@NonNull Transformation<Bitmap> transformation, boolean isRequired) {
        // A required transformation goes through transform and must apply to the decoded resource
        // type. An optional one goes through optionalTransform and is skipped for types it cannot
        // handle.
        return (RequestOptionsBuilder) (isRequired ? transform(transformation) : optionalTransform(transformation));
    }

    @NonNull
    public RequestOptionsBuilder applyOptions(@NonNull Transformation<Bitmap> options) {
        // Always applies the transformation as required.
        return applyOptionsInternal(options, true);
    }

    @NonNull
    public RequestOptionsBuilder transform(@NonNull DownsampleStrategy strategy, @NonNull Transformation<Bitmap> transformation) {
        // Downsampling is set first, then the transformation is applied to the builder that call
        // returns.
        return (RequestOptionsBuilder) downsample(strategy).transform(transformation);
    }

    @NonNull
    public RequestOptionsBuilder setAnimated(boolean animated) {
        return (RequestOptionsBuilder) useAnimationPool(animated);
    }

    public RequestOptionsBuilder copy() {
        // clone gives a separate copy of the options, so later edits to the copy leave this
        // builder unchanged.
        return (RequestOptionsBuilder) clone();
    }

    @NonNull
    public RequestOptionsBuilder setTranscodeClass(@NonNull Class transcodeClass) {
        // Forwards to decode, which sets the class the resource is decoded as.
        return (RequestOptionsBuilder) decode(transcodeClass);
    }

    @NonNull
    public RequestOptionsBuilder setDiskCacheStrategy(@NonNull CacheStrategy diskCacheStrategy) {
        return (RequestOptionsBuilder) diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    public RequestOptionsBuilder setScaleType(@NonNull DownsampleStrategy scaleType) {
        return (RequestOptionsBuilder) downsample(scaleType);
    }

    @NonNull
    public RequestOptionsBuilder setPlaceholder(@DrawableRes int resourceId) {
        return (RequestOptionsBuilder) placeholder(resourceId);
    }

    @NonNull
    public RequestOptionsBuilder setErrorResource(@DrawableRes int errorId) {
        return (RequestOptionsBuilder) error(errorId);
    }

    @NonNull
    public RequestOptionsBuilder setFallback(@Nullable Drawable drawable) {
        // Glide shows the fallback drawable when the model to load is null.
        return (RequestOptionsBuilder) fallback(drawable);
    }

    @NonNull
    public RequestOptionsBuilder setDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        // format picks the bitmap decode format, such as ARGB_8888 or RGB_565.
        return (RequestOptionsBuilder) format(decodeFormat);
    }

    @NonNull
    public RequestOptionsBuilder setOption(@NonNull Option option, @NonNull Object value) {
        return (RequestOptionsBuilder) set(option, value);
    }

    @NonNull
    public RequestOptionsBuilder setCompression(@NonNull Bitmap.CompressFormat format) {
        // encodeFormat sets the compression used when bitmaps are written to Glide's disk cache.
        return (RequestOptionsBuilder) encodeFormat(format);
    }
}
