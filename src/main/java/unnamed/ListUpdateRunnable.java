/*
 * Applies a loaded media list to the picker fragment. If the fragment's view still exists, it
 * replaces the fragment's items, stores the options as the current item, adjusts the progress
 * indicator and refreshes the preview. Once the view is gone it does nothing.
 */
package unnamed;

import java.util.List;

/**
 * Runnable that updates the fragment's lists on the UI thread.
 */
public final class ListUpdateRunnable implements Runnable {
    public final MediaPickerFragment.MediaLoader owner;
    public final List items;
    public final MediaItem2 options;
    public final boolean clearFirst;
    public final boolean resetFirst;
    public final boolean refreshAfter;

    public ListUpdateRunnable(MediaPickerFragment.MediaLoader owner, List items, MediaItem2 options, boolean clearFirst, boolean resetFirst, boolean refreshAfter) {
        this.owner = owner;
        this.items = items;
        this.options = options;
        this.clearFirst = clearFirst;
        this.resetFirst = resetFirst;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public final void run() {
        MediaPickerFragment.MediaLoader owner = this.owner;
        List items = this.items;
        MediaItem2 options = this.options;
        boolean clearFirst = this.clearFirst;
        boolean resetFirst = this.resetFirst;
        boolean refreshAfter = this.refreshAfter;
        if (owner.fragment.getView() == null) {
            // View destroyed, nothing to do
        } else {
            // Clearing and then adding keeps the same list object, so any other holder of
            // fragment.items sees the new contents.
            owner.fragment.items.clear();
            owner.fragment.items.addAll(items);
            MediaPickerFragment fragment = owner.fragment;
            fragment.currentItem = options;
            // clearFirst takes priority: with both flags true, progress is hidden and isLoading
            // takes resetFirst. refreshAfter shows progress only when clearFirst is false, and
            // with neither flag set the progress state is left alone.
            if (clearFirst) {
                fragment.isLoading = resetFirst;
                MediaPickerFragment.hideProgress(fragment);
            } else if (refreshAfter) {
                MediaPickerFragment.showProgress(fragment);
            }
            owner.fragment.updatePreview();
        }
    }
}
