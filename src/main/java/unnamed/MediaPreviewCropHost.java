package unnamed;

/**
 * The crop page's host when it crops a photo of the media preview.
 */
public final class MediaPreviewCropHost implements ImageCropPage.CropHost {
    public final MediaPreviewFragment fragment;

    public MediaPreviewCropHost(MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
