/*
 * Loader pairs a Glide RequestBuilder with its target ImageView. It also holds a fresh
 * RequestOptions that callers fill in through options() before the load starts.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loads into a view: the Glide request and its options, started by StringHelpers.loadInto.
 */
public final class ImageRequests {

    public static final class Loader<T> {
        public final RequestBuilder<T> builder;
        public final ImageView view;
        public final RequestOptions options = new RequestOptions();

        @SuppressWarnings("unchecked")
        public Loader(DrawableRequestBuilder builder, ImageView view) {
            // The cast is unchecked: T is never checked against the builder's actual resource
            // type, so a wrong T fails only later, where the loaded resource is used.
            this.builder = (RequestBuilder<T>) builder;
            this.view = view;
        }

        public RequestOptions options() {
            return options;
        }
    }
}
