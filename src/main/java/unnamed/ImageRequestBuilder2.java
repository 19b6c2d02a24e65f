package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.TransitionFactory;

import java.io.File;

/**
 * Glide's RequestBuilder with the app's model, listener and thumbnail calls.
 */
public class ImageRequestBuilder2<TranscodeType> extends RequestOptionsBuilder<TranscodeType> implements DrawableRequestBuilder {
    public final Class<TranscodeType> transcodeClass;

    public ImageRequestBuilder2(@NonNull GlideManager glideManager, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glideManager.glide, requestManager, transcodeClass, context);
        this.transcodeClass = transcodeClass;
    }

    private RequestListener<TranscodeType> adapt(@Nullable final RequestListener2 listener) {
        if (listener == null) {
            return null;
        }
        return new RequestListener<TranscodeType>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<TranscodeType> target, boolean isFirstResource) {
                return listener.onException(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(@NonNull TranscodeType resource, @NonNull Object model, Target<TranscodeType> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        };
    }

    @NonNull
    public ImageRequestBuilder2 addListener(@Nullable RequestListener2 listener) {
        return (ImageRequestBuilder2) addListener(adapt(listener));
    }

    @NonNull
    public ImageRequestBuilder2 setErrorListener(@Nullable RequestListener2 listener) {
        return (ImageRequestBuilder2) listener(adapt(listener));
    }

    @NonNull
    public ImageRequestBuilder2 applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder2) apply(requestOptions);
    }

    @NonNull
    public RequestOptionsBuilder setRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return applyRequestOptions(requestOptions);
    }

    @NonNull
    public ImageRequestBuilder2 setModel(@Nullable Object model) {
        return (ImageRequestBuilder2) load(model);
    }

    @NonNull
    public ImageRequestBuilder2 loadDrawable(@Nullable Drawable drawable) {
        return (ImageRequestBuilder2) load(drawable);
    }

    @NonNull
    public ImageRequestBuilder2 loadUri(@Nullable Uri uri) {
        return setModel(uri);
    }

    @NonNull
    public ImageRequestBuilder2 loadFile(@Nullable File file) {
        return setModel(file);
    }

    @NonNull
    public ImageRequestBuilder2 loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder2) load(resourceId);
    }

    @NonNull
    public ImageRequestBuilder2 loadObject(@Nullable Object model) {
        return setModel(model);
    }

    @NonNull
    public ImageRequestBuilder2 loadString(@Nullable String string) {
        return setModel(string);
    }

    @NonNull
    public ImageRequestBuilder2 setThumbnail(@Nullable ImageRequestBuilder2 thumbnailRequestBuilder) {
        return (ImageRequestBuilder2) thumbnail(thumbnailRequestBuilder);
    }

    @NonNull
    public ImageRequestBuilder2 setTransition(@NonNull TransitionFactory transitionFactory) {
        return (ImageRequestBuilder2) transition(new GenericTransitionOptions<>().transition(transitionFactory));
    }
}
