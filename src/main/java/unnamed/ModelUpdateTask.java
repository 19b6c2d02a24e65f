/*
 * Saves one gallery media item, as content values, into the ChatDatabase of the gallery manager's
 * account. It does so on whatever thread runs this Runnable.
 */
package unnamed;

public final class ModelUpdateTask
implements Runnable {
    public final GalleryManager galleryManager;
    public final MediaItem2 mediaItem;

    public ModelUpdateTask(GalleryManager galleryManager, MediaItem2 mediaItem2) {
        this.galleryManager = galleryManager;
        this.mediaItem = mediaItem2;
    }

    @Override
    public final void run() {
        ChatDatabase.getInstance(this.galleryManager.getAccountId()).saveMediaItem(this.mediaItem.toContentValues());
    }
}
