package unnamed;

/**
 * Marker only; holds the fragment and adds no methods.
 */
public final class BannerHolderListener implements GalleryManager.GalleryMarker {
    public final MediaPreviewFragment2 fragment;

    public BannerHolderListener(MediaPreviewFragment2 fragment) {
        this.fragment = fragment;
    }
}
