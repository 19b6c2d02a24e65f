package unnamed;

import android.view.View;

/**
 * On the UI thread after a page failed to load: hides the loading row and shows the empty text
 * when nothing is listed.
 */
public final class MediaLoadFailedTask implements Runnable {
    public final MediaListFragment fragment;

    public MediaLoadFailedTask(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding == null || fragment.adapter == null) {
            return;
        }
        fragment.hasMore = false;
        fragment.adapter.showFooter = false;
        fragment.adapter.notifyDataSetChanged();
        fragment.binding.titleText.setVisibility(fragment.adapter.items.size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
