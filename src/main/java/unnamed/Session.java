/*
 * Extends Glide's RequestManager so that typed loads are built as BaseImageRequestBuilder with the
 * GlideManager. as delegates to asType, which creates that builder from the manager, this session
 * and the superclass's context. setRequestOptions is routed through applyRequestOptions once
 * glideManager is set, and applyRequestOptions turns any BaseRequestOptions into a RequestOptions
 * before handing it to the superclass.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's RequestManager with the app's names: asType for as, applyRequestOptions for
 * setRequestOptions.
 */
public class Session extends RequestManager {
    public final GlideManager glideManager;

    public Session(@NonNull GlideManager glideManager, @NonNull RequestManagerLifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // glideManager is assigned only after super returns, so the field is still null during the
        // superclass constructor.
        super(glideManager.glide, lifecycle, treeNode, context);
        this.glideManager = glideManager;
    }

    @NonNull
    public BaseImageRequestBuilder asType(@NonNull Class resourceClass) {
        return new BaseImageRequestBuilder<>(glideManager, this, resourceClass, context);
    }

    @NonNull
    @Override
    public <ResourceType> BaseImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asType(resourceClass);
    }

    public void applyRequestOptions(@NonNull BaseRequestOptions requestOptions) {
        // A RequestOptions is passed through as is. Any other BaseRequestOptions is copied onto a
        // new RequestOptions with apply, because the superclass setter takes only RequestOptions.
        super.setRequestOptions(requestOptions instanceof RequestOptions ? (RequestOptions) requestOptions : new RequestOptions().apply(requestOptions));
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // This branch covers a call made while the superclass constructor runs, before
        // glideManager is assigned.
        if (glideManager == null) {
            super.setRequestOptions(toSet);
        } else {
            // This does not loop back here, because applyRequestOptions calls the superclass
            // setter directly.
            applyRequestOptions(toSet);
        }
    }

    /**
     * Glide's connectivity listener of a request manager: on reconnect, BroadcastConnectivityMonitor
     * restarts the tracker's failed requests under the manager's lock.
     */
    public static class ConnectivityListener implements Pageable.Listener {
        public final Session outer;
        public final RequestTracker requestTracker;

        public ConnectivityListener(@NonNull Session outer, @NonNull RequestTracker requestTracker) {
            this.outer = outer;
            this.requestTracker = requestTracker;
        }
    }
}
