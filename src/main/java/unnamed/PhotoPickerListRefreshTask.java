package unnamed;

import android.view.View;

/**
 * Copies loaded album lists into the picker fragment, then refreshes its views.
 */
public final class PhotoPickerListRefreshTask implements Runnable {
    public final PhotoPickerFragment.PickerAdapterHolder target;
    public final PickerResult data;

    public PhotoPickerListRefreshTask(PhotoPickerFragment.PickerAdapterHolder target, PickerResult data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        PhotoPickerFragment.PickerAdapterHolder target1 = this.target;
        PickerResult data = this.data;
        PhotoPickerFragment fragment = target1.fragment;
        fragment.allAlbums = data.media;
        fragment.videoAlbums = data.photos;
        fragment.recentAlbums = data.audios;

        // The views may be null when the fragment has no UI, so each is checked before use.
        if (fragment.emptyContainer != null) {
            fragment.emptyContainer.setVisibility(View.GONE);
        }
        // An empty view is set only if none is set yet.
        if (fragment.listView != null && fragment.listView.getEmptyView() == null) {
            fragment.listView.setEmptyView(fragment.emptyView);
        }
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
        // The flag is cleared after the refresh, so a new load can start.
        fragment.started = false;
    }
}
