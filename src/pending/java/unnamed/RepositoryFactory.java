/*
 * Provider that constructs a new EventRepository on each get call from two TimeProvider sources,
 * an options provider and a config provider, fetching each dependency anew in declaration order.
 */
package unnamed;

public final class RepositoryFactory implements Provider {
    public final Provider<TimeProvider> localStoreProvider;

    public final Provider<TimeProvider> remoteStoreProvider;

    public final Provider<RepositoryOptions> extraProvider;

    public final Provider<RepositoryConfig> configProvider;

    public RepositoryFactory(final Provider<TimeProvider> localStoreProvider, final Provider<TimeProvider> remoteStoreProvider, final Provider<RepositoryOptions> extraProvider, final Provider<RepositoryConfig> configProvider) {
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
        this.extraProvider = extraProvider;
        this.configProvider = configProvider;
    }

    /**
     * Returns Object because the class implements the raw Provider type, so callers cast the
     * result to EventRepository.
     */
    @Override
    public Object get() {
        return new EventRepository(this.localStoreProvider.get(), this.remoteStoreProvider.get(), this.extraProvider.get(), this.configProvider.get());
    }
}
