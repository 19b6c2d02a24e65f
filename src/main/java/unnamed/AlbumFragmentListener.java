package unnamed;

/**
 * Reports an album screen's selection back to the photo picker: count changes update its bottom
 * bar, done sends the selection.
 */
public final class AlbumFragmentListener {
    public final PhotoPickerFragment fragment;

    public AlbumFragmentListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    public void onSelectionChanged() {
        if (fragment.bottomLayout != null) {
            fragment.bottomLayout.updateSelectedCount(fragment.selectedMedia.size(), true);
        }
    }

    public void onDone() {
        fragment.deliverResult(fragment.selectedMedia, fragment.selectedMediaList);
    }
}
