/*
 * Gives out its request builders as ImageRequestBuilder objects and passes options to the
 * superclass only as ImageRequestOptions. asType creates each builder directly. asBitmap,
 * asDrawable and asGif reuse the superclass methods and cast their results. applyRequestOptions
 * passes ImageRequestOptions through unchanged and copies any other options into a new
 * ImageRequestOptions first.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Narrows the builder methods to BaseImageRequestBuilder and makes the options applied always
 * ImageRequestOptions.
 */
public class ImageRequestManager extends Session {
    public ImageRequestManager(@NonNull GlideManager glideManager, @NonNull RequestManagerLifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glideManager, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageRequestBuilder asType(@NonNull Class resourceClass) {
        // Each call returns a new builder bound to this manager for the given resource class.
        return new ImageRequestBuilder(glideManager, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageRequestBuilder asBitmap() {
        // Throws ClassCastException unless the superclass returns an ImageRequestBuilder.
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageRequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseImageRequestBuilder asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    public void applyRequestOptions(@NonNull BaseRequestOptions requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.applyRequestOptions((ImageRequestOptions) requestOptions);
        } else {
            // Options of another type are applied onto a fresh ImageRequestOptions, so the
            // superclass always receives that subtype.
            super.applyRequestOptions(new ImageRequestOptions().applyRequestOptions(requestOptions));
        }
    }
}
