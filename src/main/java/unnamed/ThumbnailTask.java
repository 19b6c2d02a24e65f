/*
 * Saves a bitmap twice through ThumbnailHelper and points the current media entry of a preview
 * fragment at the saved files. It then adds any extra items to the entry's thumbnails and posts a
 * preview refresh to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class ThumbnailTask implements Runnable {
    public final MediaPreviewFragment owner;

    public ThumbnailTask(MediaPreviewFragment owner, Bitmap bitmap, ArrayList items) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.items = items;
    }
    public final Bitmap bitmap;
    public final ArrayList items;

    @Override
    public final void run() {
        MediaPreviewFragment fragment = this.owner;
        Bitmap data = this.bitmap;
        ArrayList data2 = this.items;
        // First copy is bounded by the default width in both dimensions; if saving it fails, the
        // entry is left unchanged and no refresh is posted.
        PhotoSize e = ThumbnailHelper.scaleAndSave(data, AppUtils.getDefaultWidth(), AppUtils.getDefaultWidth(), 80, false, 101, 101);
        if (e != null) {
            MediaManager.MediaEntry item = fragment.mediaItems.get(fragment.currentIndex);
            // path and description both get the first file's location.
            item.path = item.description = ThumbnailHelper.getFile(e, true).toString();
            // A second copy bounded by AppUtils.dp(120) goes into title; if it fails, title keeps
            // its old value.
            if ((e = ThumbnailHelper.scaleAndSave(data, AppUtils.dp(120.0f), AppUtils.dp(120.0f), 70, false, 101, 101)) != null) {
                item.title = ThumbnailHelper.getFile(e, true).toString();
            }
            if (data2 != null) {
                // Items are appended to any existing thumbnails, not swapped in for them.
                item.thumbnails.addAll(data2);
            }
            int shareState = fragment.shareState;
            item.imageDuration = 0;
            // The refresh runs through runOnUIThread, so the preview is redrawn from the UI
            // thread.
            AppUtils.runOnUIThread(new PreviewRefreshTask(fragment), 0L);
        }
    }
}
