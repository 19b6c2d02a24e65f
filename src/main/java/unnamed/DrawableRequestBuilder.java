package unnamed;

/**
 * What StringHelpers.loadDrawableRequest hands back (an ImageRequestBuilder2 of drawables), as
 * ImageRequests.Loader takes it.
 */
public interface DrawableRequestBuilder {
}
