/*
 * A zero-argument function that builds a new, empty RequestOptions on each call. It serves as the
 * Lazy initializer, so each ImageRequest gets its own options from one shared instance.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageRequestOptionsInit extends Lambda<RequestOptions> implements Function0<RequestOptions> {
    public static final ImageRequestOptionsInit INSTANCE = new ImageRequestOptionsInit();

    public ImageRequestOptionsInit() {
        super(0);
    }

    @Override
    public RequestOptions invoke() {
        return new RequestOptions();
    }
}
