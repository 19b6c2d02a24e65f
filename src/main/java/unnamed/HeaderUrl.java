package unnamed;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/** A Glide URL model that carries request headers. */
public class HeaderUrl extends GlideUrl {
    public HeaderUrl(String url, Headers headers) {
        super(url, headers);
    }
}
