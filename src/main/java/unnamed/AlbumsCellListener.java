/*
 * Forwards an album picked in a PhotoPickerAlbumsCell to the albums adapter it was built with,
 * which opens that album.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.components.PhotoPickerAlbumsCell;

public final class AlbumsCellListener implements PhotoPickerAlbumsCell.Listener {
    public final PhotoPickerFragment.AlbumsAdapter adapter;

    public AlbumsCellListener(PhotoPickerFragment.AlbumsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void didSelectAlbum(MediaManager.MediaBucket album) {
        adapter.openAlbum(album);
    }
}
