/*
 * Search delegate for a photo picker search cell that keeps a reference to the albums adapter and
 * takes no action when the search button is pressed.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.components.PhotoPickerSearchCell;

public final class PhotoPickerSearchListener implements PhotoPickerSearchCell.SearchDelegate {
    public final PhotoPickerFragment.AlbumsAdapter adapter;

    public PhotoPickerSearchListener(PhotoPickerFragment.AlbumsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void didPressedSearchButton(int index) {
    }
}
