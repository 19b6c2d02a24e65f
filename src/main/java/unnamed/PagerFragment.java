/*
 * A gallery callback that, on load, refills a MediaPagerFragment's item list on the UI thread,
 * sets a new adapter on the pager and jumps to the item matching the fragment's identifier.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Fills the full-screen gallery pager once the user's gallery is loaded, opening on the item
 * whose row id is the fragment's identifier.
 */
public final class PagerFragment implements GalleryManager.GalleryCallback {
    public final MediaPagerFragment fragment;
    public final ViewPager2 pager;

    public PagerFragment(MediaPagerFragment fragment, ViewPager2 pager) {
        this.fragment = fragment;
        this.pager = pager;
    }

    @Override
    public void onLoaded(List<MediaItem2> models, @Nullable MediaItem2 avatar, boolean fromServer, boolean hasMore) {
        AppUtils.runOnUIThread(() -> {
            // Results are dropped when the fragment has no mainActivity, since the adapter needs
            // it.
            if (fragment.mainActivity == null) {
                return;
            }
            fragment.items.clear();
            fragment.items.addAll(models);
            pager.setAdapter(fragment.new PagerAdapter2(fragment.mainActivity));
            // The first row id equal to the identifier, ignoring case, wins; without a match the
            // pager stays on its first page.
            for (int i = 0; i < fragment.items.size(); i++) {
                if (fragment.items.get(i).rowId != null && fragment.items.get(i).rowId.equalsIgnoreCase(fragment.identifier)) {
                    pager.setCurrentItem(i, false);
                    break;
                }
            }
        }, 0L);
    }

    @Override
    public void onError(@Nullable ApiResult result) {
    }
}
