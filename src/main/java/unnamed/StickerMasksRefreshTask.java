/*
 * Reloads the masks of a StickerMasksView and then refreshes its views, so the refresh shows the
 * reloaded data.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.components.StickerMasksView;

public final class StickerMasksRefreshTask implements Runnable {
    public final StickerMasksView view;

    public StickerMasksRefreshTask(StickerMasksView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        StickerMasksView view = this.view;
        view.reloadMasks();
        view.updateViews();
    }
}
