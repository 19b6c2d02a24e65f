/*
 * Request builder that narrows the return types of the inherited BaseImageRequestBuilder and
 * RequestOptionsBuilder methods. Most overrides call the parent or a helper, then cast the result
 * back to ImageRequestBuilder, so chained calls keep this class. The load methods store the model
 * to load, and loadDrawable also applies a no-cache strategy. lock marks the builder locked
 * directly. Because of the casts, a parent method that returned some other builder type would
 * throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

import java.io.File;

/**
 * Implementing Cloneable lets the parent's clone work here; clone and copy both go through it.
 */
public class ImageRequestBuilder<TranscodeType> extends BaseImageRequestBuilder<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(
            @NonNull GlideManager glideManager,
            @NonNull RequestManager requestManagerTree,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glideManager, requestManagerTree, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder applyOptions(@NonNull Transformation<Bitmap> options) {
        // Delegates to applyOptionsInternal with its flag set to true, not to a parent
        // applyOptions.
        return (ImageRequestBuilder) applyOptionsInternal(options, true);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder setAnimated(boolean animated) {
        return (ImageRequestBuilder) super.setAnimated(animated);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder addListener(@Nullable ImageLoadListener listener) {
        return (ImageRequestBuilder) super.addListener(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder) super.applyRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder setErrorListener(@Nullable ImageLoadListener listener) {
        return (ImageRequestBuilder) super.setErrorListener(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder loadDrawable(@Nullable Drawable drawable) {
        // Unlike the other load methods, this one also applies request options built with
        // CacheStrategy.NONE after the drawable is set as the model.
        return (ImageRequestBuilder) setModel(drawable)
                .applyRequestOptions(ImageRequestOptions.withCacheStrategy(CacheStrategy.NONE));
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder loadUri(@Nullable Uri uri) {
        // The Uri, File, Object and String loaders share this path: setModel with the argument,
        // null included, and no extra options.
        return (ImageRequestBuilder) setModel(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder loadFile(@Nullable File file) {
        return (ImageRequestBuilder) setModel(file);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Resource ids go through the parent's loadResourceId instead of calling setModel
        // directly.
        return (ImageRequestBuilder) super.loadResourceId(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder loadObject(@Nullable Object model) {
        return (ImageRequestBuilder) setModel(model);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder loadString(@Nullable String string) {
        return (ImageRequestBuilder) setModel(string);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder setThumbnail(@Nullable BaseImageRequestBuilder thumbnailRequestBuilder) {
        return (ImageRequestBuilder) super.setThumbnail(thumbnailRequestBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public BaseImageRequestBuilder setTransition(@NonNull TransitionFactory transitionFactory) {
        return (ImageRequestBuilder) super.setTransition(transitionFactory);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Returns the parent's clone cast to this generic type; the warning is suppressed because
        // the generic cast cannot be checked at runtime.
        return (ImageRequestBuilder) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder setRequestOptions(@NonNull BaseRequestOptions<?> requestOptionsBuilder) {
        // setRequestOptions is an alias for the parent's applyRequestOptions.
        return (ImageRequestBuilder) super.applyRequestOptions(requestOptionsBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder centerCrop() {
        // Center crop pairs the CENTER_OUTSIDE downsample strategy with a CenterCrop
        // transformation.
        return (ImageRequestBuilder) transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
    }

    @CheckResult
    @Override
    public RequestOptionsBuilder copy() {
        // copy returns the clone viewed as a RequestOptionsBuilder.
        return (RequestOptionsBuilder) clone();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder setTranscodeClass(@NonNull Class transcodeClass) {
        return (ImageRequestBuilder) super.setTranscodeClass(transcodeClass);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder setDiskCacheStrategy(@NonNull CacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder) super.setDiskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder setScaleType(@NonNull DownsampleStrategy scaleType) {
        return (ImageRequestBuilder) super.setScaleType(scaleType);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder setPlaceholder(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.setPlaceholder(resourceId);
    }

    @NonNull
    @Override
    public RequestOptionsBuilder lock() {
        // Sets the locked flag on this instance and returns it, with no parent call and no cast.
        locked = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder optionalCenterCrop() {
        // This and the remaining scaling, size, error, fallback, format, option, compression and
        // memory-cache setters forward unchanged to the parent and only narrow the return type.
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder fitCenter() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder setErrorResource(@DrawableRes int errorId) {
        return (ImageRequestBuilder) super.setErrorResource(errorId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder setFallback(@Nullable Drawable drawable) {
        return (ImageRequestBuilder) super.setFallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder setDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return (ImageRequestBuilder) super.setDecodeFormat(decodeFormat);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder setOption(@NonNull Option option, @NonNull Object value) {
        return (ImageRequestBuilder) super.setOption(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptionsBuilder setCompression(@NonNull Bitmap.CompressFormat requestOptions) {
        return (ImageRequestBuilder) super.setCompression(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptionsBuilder skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }
}
