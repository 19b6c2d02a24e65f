package unnamed;

/**
 * Holds a ClearCacheFragment reference under the name config.
 */
public final class ConfigHolder2 {
    public final ClearCacheFragment config;

    public ConfigHolder2(ClearCacheFragment config) {
        this.config = config;
    }
}
