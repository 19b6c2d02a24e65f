package unnamed;

/**
 * What StringHelpers.loadDrawableRequest hands back (an BaseImageRequestBuilder of drawables), as
 * ImageRequests.Loader takes it.
 */
public interface DrawableRequestBuilder {
}
