/*
 * Wraps Glide's request builder, reached through RequestOptionsBuilder, with the app's own method
 * names. Its listener methods turn the app's ImageLoadListener into Glide RequestListeners. Its
 * load methods feed the model to Glide's load overloads. Each inherited call's result is cast back
 * to this class, so a chain can keep using the app's names after a Glide call.
 */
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
public class BaseImageRequestBuilder<TranscodeType> extends RequestOptionsBuilder<TranscodeType> implements DrawableRequestBuilder {
    /**
     * Keeps the class of the resource the request produces, for example Drawable, as given at
     * construction.
     */
    public final Class<TranscodeType> transcodeClass;

    public BaseImageRequestBuilder(@NonNull GlideManager glideManager, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glideManager.glide, requestManager, transcodeClass, context);
        this.transcodeClass = transcodeClass;
    }

    /**
     * A null listener maps to null. Otherwise both callbacks forward every argument and return the
     * listener's answer, which Glide takes as true when the listener has handled the event itself.
     */
    private RequestListener<TranscodeType> adapt(@Nullable final ImageLoadListener listener) {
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
    public BaseImageRequestBuilder addListener(@Nullable ImageLoadListener listener) {
        // Adds to any listeners already set on the request.
        return (BaseImageRequestBuilder) addListener(adapt(listener));
    }

    @NonNull
    public BaseImageRequestBuilder setErrorListener(@Nullable ImageLoadListener listener) {
        // Uses Glide's listener(), which replaces the listeners set before; with null it clears
        // them. Despite its name it also forwards successful loads.
        return (BaseImageRequestBuilder) listener(adapt(listener));
    }

    @NonNull
    public BaseImageRequestBuilder applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (BaseImageRequestBuilder) apply(requestOptions);
    }

    @NonNull
    public RequestOptionsBuilder setRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        // Same as applyRequestOptions, typed as the base builder for callers that need that type.
        return applyRequestOptions(requestOptions);
    }

    @NonNull
    public BaseImageRequestBuilder setModel(@Nullable Object model) {
        // Goes to Glide's load(Object). loadUri, loadFile, loadObject and loadString all route
        // through here, unlike the Drawable and resource-id loads, which use their own overloads.
        return (BaseImageRequestBuilder) load(model);
    }

    @NonNull
    public BaseImageRequestBuilder loadDrawable(@Nullable Drawable drawable) {
        return (BaseImageRequestBuilder) load(drawable);
    }

    @NonNull
    public BaseImageRequestBuilder loadUri(@Nullable Uri uri) {
        return setModel(uri);
    }

    @NonNull
    public BaseImageRequestBuilder loadFile(@Nullable File file) {
        return setModel(file);
    }

    @NonNull
    public BaseImageRequestBuilder loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (BaseImageRequestBuilder) load(resourceId);
    }

    @NonNull
    public BaseImageRequestBuilder loadObject(@Nullable Object model) {
        return setModel(model);
    }

    @NonNull
    public BaseImageRequestBuilder loadString(@Nullable String string) {
        return setModel(string);
    }

    @NonNull
    public BaseImageRequestBuilder setThumbnail(@Nullable BaseImageRequestBuilder thumbnailRequestBuilder) {
        return (BaseImageRequestBuilder) thumbnail(thumbnailRequestBuilder);
    }

    @NonNull
    public BaseImageRequestBuilder setTransition(@NonNull TransitionFactory transitionFactory) {
        // The app's transition factory is wrapped in GenericTransitionOptions so it can serve any
        // resource type.
        return (BaseImageRequestBuilder) transition(new GenericTransitionOptions<>().transition(transitionFactory));
    }
}
