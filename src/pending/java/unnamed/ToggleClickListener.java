package unnamed;

import android.view.View;

/**
 * On a video item, shows the pager overlay with mode 1; other items are ignored.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final MediaPreviewFragment.PhotoPagerAdapter adapter;
    public final MediaManager.MediaEntry mediaItem;

    public ToggleClickListener(MediaPreviewFragment.PhotoPagerAdapter adapter, MediaManager.MediaEntry mediaItem2) {
        this.adapter = adapter;
        this.mediaItem = mediaItem2;
    }

    @Override
    public final void onClick(View view) {
        adapter.getClass();
        if (mediaItem.isVideo) {
            MediaPreviewFragment.getInstance().childPage.show(1);
        }
    }
}
