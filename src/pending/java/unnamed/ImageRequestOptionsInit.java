package unnamed;

/**
 * Factory for the lazy options in ImageRequest; each invoke() creates a new, empty RequestOptions.
 */
public final class ImageRequestOptionsInit extends Lambda implements Function0<RequestOptions> {
    public static final ImageRequestOptionsInit INSTANCE = new ImageRequestOptionsInit();

    public ImageRequestOptionsInit() {
        super(0);
    }

    @Override
    public RequestOptions invoke() {
        return new RequestOptions();
    }
}
