/*
 * Wraps Glide requests in a small builder so callers can set the source, options and target view
 * in one chain, then start the load here. ImageRequestBuilder sends scale types straight to the
 * view and sends model and cache choices to the Glide builder. The other settings go into a lazily
 * created RequestOptions, which build() merges into the builder. load and loadWithCallback start a
 * request into the request's view on the main thread. loadBitmapSync and loadFileSync block a
 * worker thread until Glide delivers the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.util.Util;
import com.pelbenix.messenger.app.SmsApp;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. All per-load state lives in ImageRequest.
 */
public final class ImageLoader {

    /**
     * A fluent builder around a single ImageRequest. Each setter changes that request in place and
     * returns this, so build() always hands back the same request object.
     */
    public static final class ImageRequestBuilder<TranscodeType> {

        public final ImageRequest<TranscodeType> request;

        /**
         * Builds a request with no target view. The marker argument is never read and only tells
         * this overload apart.
         */
        public ImageRequestBuilder(RequestBuilder<TranscodeType> glideBuild, DefaultConstructorMarker marker) {
            request = new ImageRequest<>(glideBuild, null, 2);
        }

        /**
         * Keeps the view so that the scale-type setters can change it and load can use it as the
         * Glide target.
         */
        public ImageRequestBuilder(
            AppCompatImageView imageView,
            RequestBuilder<TranscodeType> glideBuild,
            DefaultConstructorMarker marker
        ) {
            request = new ImageRequest<>(glideBuild, imageView);
        }

        /**
         * The result has no view, so passing it to load() only attaches listeners and starts
         * nothing. It fits uses such as a thumbnail source.
         */
        public static ImageRequestBuilder<Drawable> asDrawable() {
            return new ImageRequestBuilder<>(
                StringHelpers.loadDrawableRequest(SmsApp.appContext,
                "Glide.with(SmsApp.applicationContext).asDrawable()"), null
            );
        }

        /**
         * Uses the same Glide builder as asDrawable but is bound to the view that load() will
         * fill. A null view fails the not-null check at once.
         */
        public static ImageRequestBuilder<Drawable> asDrawableForView(AppCompatImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "view");

            return new ImageRequestBuilder<>(
                imageView,
                StringHelpers.loadDrawableRequest(SmsApp.appContext,
                    "Glide.with(SmsApp.applicationContext).asDrawable()"),
                null
            );
        }

        /**
         * Below Lollipop the transform is skipped and only this builder is returned.
         */
        public ImageRequestBuilder<TranscodeType> setDefaultOptions() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.getOptions().transform(new SizeTransform(0, 0, 3));
            }
            return this;
        }

        /**
         * Sets the view's scale type, which load reads later, and then adds the default transform.
         * With no view, only the transform is added.
         */
        public ImageRequestBuilder<TranscodeType> centerCrop() {
            AppCompatImageView imageView = request.imageView;
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            return setDefaultOptions();
        }

        /**
         * Works on the Glide builder itself rather than on the lazy options. The image is neither
         * read from nor written to the memory or disk cache.
         */
        public ImageRequestBuilder<TranscodeType> clearCache() {
            request.builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            return this;
        }

        public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
            request.getOptions().disallowHardwareConfig();
            return this;
        }

        public ImageRequestBuilder<TranscodeType> dontAnimate() {
            request.getOptions().dontAnimate();
            return this;
        }

        /**
         * Changes only the view's scale type and adds no transform. When no transform was set,
         * load's switch gives FIT_XY the center-inside choice.
         */
        public ImageRequestBuilder<TranscodeType> fitXY() {
            AppCompatImageView imageView = request.imageView;
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            return this;
        }

        public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
            request.getOptions().placeholder(placeholderId);
            return this;
        }

        public ImageRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
            request.getOptions().error(errorId);
            return this;
        }

        public ImageRequestBuilder<TranscodeType> placeholderDrawable(Drawable placeholderDrawable) {
            request.getOptions().placeholder(placeholderDrawable);
            return this;
        }

        public ImageRequestBuilder<TranscodeType> loadUri(Uri uri) {
            request.builder.load(uri);
            return this;
        }

        public ImageRequestBuilder<TranscodeType> loadResourceId(@DrawableRes Integer resourceId) {
            request.builder.load(resourceId);
            return this;
        }

        /**
         * Loads the string without any header, exactly like loadUrlWithToken with a null token.
         */
        public ImageRequestBuilder<TranscodeType> loadString(String url) {
            loadUrlWithToken(url, null);
            return this;
        }

        /**
         * A null or empty token loads the string as it is. Any other token is sent as a "token"
         * request header by wrapping the URL in a GlideUrl; for example, token "abc" adds the
         * header token: abc.
         */
        public ImageRequestBuilder<TranscodeType> loadUrlWithToken(String url, String token) {
            if (token == null || token.length() == 0) {
                request.builder.load(url);
            } else {
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                builder.addHeader("token", token);
                LazyHeaders headers = builder.build();
                GlideUrl glideUrl = new GlideUrl(url, headers);
                request.builder.load(glideUrl);
            }
            return this;
        }

        public ImageRequestBuilder<TranscodeType> setColorPlaceholder(int colorRes, @ColorInt int dimensionRes) {
            request.getOptions().transform(new ColorPlaceholder(colorRes, dimensionRes));
            return this;
        }

        /**
         * Takes height first, but Glide's override takes width first, so the arguments are passed
         * swapped. For example, setSize(100, 200) asks for a result 200 wide and 100 high.
         */
        public ImageRequestBuilder<TranscodeType> setSize(int height, int width) {
            request.getOptions().override(width, height);
            return this;
        }

        /**
         * The time is in milliseconds and stays in the lazy options until build().
         */
        public ImageRequestBuilder<TranscodeType> setTimeout(int timeInMS) {
            request.getOptions().timeout(timeInMS);
            return this;
        }

        /**
         * Uses the other request's Glide builder as a thumbnail loaded alongside this one. Options
         * gathered in dataThumbnail reach it only if its own build() ran first.
         */
        public ImageRequestBuilder<TranscodeType> thumbnail(ImageRequest<TranscodeType> dataThumbnail) {
            Intrinsics.checkNotNullParameter(dataThumbnail, "dataThumbnail");
            request.builder.thumbnail(dataThumbnail.builder);
            return this;
        }

        /**
         * Merges the gathered RequestOptions into the Glide builder. Calling getOptions() here
         * also creates the options if no setter did, so an empty set is merged.
         */
        public ImageRequest<TranscodeType> build() {
            request.builder.apply(request.getOptions());
            return request;
        }
    }

    /**
     * Pairs a Glide builder with an optional target view and its own options, which are created on
     * first use.
     */
    public static final class ImageRequest<TranscodeType> {
        public final RequestBuilder<TranscodeType> builder;
        public final AppCompatImageView imageView;
        /**
         * Filled by ImageRequestOptionsInit. Read it through getOptions(), which casts the Lazy
         * value to RequestOptions.
         */
        public final Lazy options;

        // Default-argument form: the image view is always left empty here.
        public ImageRequest(
            RequestBuilder<TranscodeType> glideBuilder,
            AppCompatImageView imageView,
            int defaultsMask) {

            Intrinsics.checkNotNullParameter(glideBuilder, "glideBuilder");
            this.builder = glideBuilder;
            // The defaultsMask argument is not read either.
            this.imageView = null;
            this.options = LazyKt.lazy(ImageRequestOptionsInit.INSTANCE);
        }

        public ImageRequest(
            RequestBuilder<TranscodeType> glideBuilder,
            AppCompatImageView imageView) {

            Intrinsics.checkNotNullParameter(glideBuilder, "glideBuilder");
            this.builder = glideBuilder;
            this.imageView = imageView;
            this.options = LazyKt.lazy(ImageRequestOptionsInit.INSTANCE);
        }

        /**
         * The first call creates the RequestOptions, and later calls return the same object. That
         * way every setter adds to one set of options.
         */
        public RequestOptions getOptions() {
            return (RequestOptions) options.getValue();
        }
    }

    public interface ResultCallback {
        void onBitmapReady(Bitmap bitmap);
        void onDrawableReady(Drawable drawable);
    }

    /**
     * Receives the outcome from loadWithCallback. onError gets Glide's exception, and onSuccess is
     * called with no result.
     */
    public interface LoadCallback {
        void onError(Throwable exception);
        void onSuccess();
    }

    /**
     * Same as loadWithCallback with no listener attached.
     */
    public static final void load(ImageRequest<Drawable> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        loadWithCallback(data, null);
    }

    /**
     * First adds the callback listener to the request's builder. Only when the request has a view
     * does it then pick a default transform and target and start loading. A request without a view
     * gets the listener but starts nothing.
     */
    public static final void loadWithCallback(ImageRequest<Drawable> data, final LoadCallback callback) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (callback != null) {
            data.builder.addListener(new RequestListener() {
                @Override
                public boolean onLoadFailed(
                    GlideException exception,
                    Object model,
                    Target target,
                    boolean isFirstResource) {

                    callback.onError(exception);
                    // Returning false lets Glide go on with its normal failure handling, such as
                    // showing the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(
                    Object result,
                    Object model,
                    Target target,
                    DataSource dataSource,
                    boolean isFirstResource) {

                    Drawable drawable = (Drawable) result;
                    // The drawable is not passed on. Returning false lets Glide still set it on
                    // the target.
                    callback.onSuccess();
                    return false;
                }
            });
        }
        AppCompatImageView imageView = data.imageView;
        if (imageView != null) {
            RequestBuilder<Drawable> builder = data.builder;
            // Glide throws here when called off the main thread, before any view work is done.
            Util.assertMainThread();
            BaseRequestOptions glideBuilder;
            // Mirrors Glide's into(ImageView). Only when no transform was set and one is allowed
            // does the view's scale type pick an optional one, always on a clone so data.builder
            // keeps its settings. For example, a CENTER_CROP view with no transform gets
            // optionalCenterCrop.
            if (!builder.isTransformationSet() && builder.isTransformationAllowed()) {
                ImageView.ScaleType scaleType = imageView.getScaleType();
                if (scaleType != null) {
                    switch (scaleType) {
                        case CENTER_CROP:
                            glideBuilder = builder.clone().optionalCenterCrop();
                            break;
                        case CENTER_INSIDE:
                            glideBuilder = builder.clone().optionalCenterInside();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            glideBuilder = builder.clone().optionalFitCenter();
                            break;
                        // FIT_XY gets the same center-inside choice as CENTER_INSIDE.
                        case FIT_XY:
                            glideBuilder = builder.clone().optionalCenterInside();
                            break;
                        // MATRIX and CENTER keep the builder unchanged.
                        default:
                            glideBuilder = builder;
                            break;
                    }
                } else {
                    glideBuilder = builder;
                }
            } else {
                glideBuilder = builder;
            }

            // The target type follows what the builder transcodes to, not this method's Drawable
            // type parameter.
            Class transcodeType = transcodeClassOf(builder);

            // Bitmap results go to a bitmap target and any Drawable subclass goes to a drawable
            // target. Any other class throws IllegalArgumentException before loading starts.
            ViewTarget imageViewTarget;
            if (Bitmap.class.equals(transcodeType)) {
                imageViewTarget = new BitmapImageViewTarget(imageView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeType)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeType + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                imageViewTarget = new DrawableImageViewTarget(imageView);
            }
            // The load starts from glideBuilder into the chosen target. When the switch made a
            // clone, data.builder itself stays without the scale-type transform.
            RequestListener requestListener = null;
            ((RequestBuilder) glideBuilder).addListener(requestListener).into(imageViewTarget);
        }
    }

    @WorkerThread
    public static final Bitmap loadBitmapSync(ImageRequest<Bitmap> data) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            Thread currentThread = Thread.currentThread();

            Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");

            if (Intrinsics.areEqual("main", currentThread.getName())) {
                throw new IllegalStateException("must be called on a background thread.");
            }
            RequestBuilder<Bitmap> glideBuilder = data.builder;

            // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the image is not
            // scaled down to fit a target size.
            RequestFutureTarget future = (RequestFutureTarget) glideBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // get() waits with no time limit, and a failed load comes back as an
            // ExecutionException.
            Bitmap bitmap = (Bitmap) future.get();

            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            // A recycled bitmap is reported and replaced by a null result instead of being handed
            // out, so callers must handle null.
            if (bitmap.isRecycled()) {
                AppUtils.reportException(new Exception("ImageLoader -> loadSync -> Bitmap is Recycled"));
                return null;
            }

            return bitmap;
        } catch (Throwable throwable) {
            // Every throwable leaves this method unchanged and undeclared, including the
            // IllegalStateException above and checked exceptions from get().
            throw sneakyThrow(throwable);
        }
    }

    @WorkerThread
    public static final File loadFileSync(ImageRequest<File> data) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");

            Thread currentThread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");

            if (Intrinsics.areEqual("main", currentThread.getName())) {
                throw new IllegalStateException("must be called on a background thread.");
            }
            RequestBuilder<File> glideBuilder = data.builder;
            RequestFutureTarget future = (RequestFutureTarget) glideBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);


            return (File) future.get();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Callers hand in the app's builders and Glide's own; Glide keeps the transcode class private.
    private static Class<?> transcodeClassOf(RequestBuilder<?> builder) {
        if (builder instanceof BaseImageRequestBuilder) return ((BaseImageRequestBuilder<?>) builder).transcodeClass;
        try {
            // Looks up the private field again on every call. A missing or inaccessible field
            // turns into an IllegalStateException.
            java.lang.reflect.Field field = RequestBuilder.class.getDeclaredField("transcodeClass");
            field.setAccessible(true);
            return (Class<?>) field.get(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that path end.
        throw (T) thrown;
    }

    public interface Callback {
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadCleared(Drawable drawable);
    }
}
