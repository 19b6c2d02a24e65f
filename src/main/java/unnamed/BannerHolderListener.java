/*
 * Holds a gallery preview fragment so it can be used as a GalleryManager marker.
 */
package unnamed;

public final class BannerHolderListener implements GalleryManager.GalleryMarker {
    public final GalleryImagePreviewFragment fragment;

    public BannerHolderListener(GalleryImagePreviewFragment fragment) {
        this.fragment = fragment;
    }
}
