package unnamed;

/**
 * Holds a ClearCacheFragment reference under the name config.
 */
public final class ClearCacheFragmentHolder {
    public final ClearCacheFragment config;

    public ClearCacheFragmentHolder(ClearCacheFragment config) {
        this.config = config;
    }
}
