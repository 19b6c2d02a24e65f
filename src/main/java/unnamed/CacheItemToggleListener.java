/*
 * Forwards each checkbox toggle to the clear-cache fragment, which recounts the selected size; the
 * position goes unused.
 */
package unnamed;

public final class CacheItemToggleListener implements CacheItemAdapter.ToggleListener {
    public final ClearCacheFragment fragment;

    public CacheItemToggleListener(ClearCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(int position) {
        fragment.updateSelectedSize(true);
    }
}
