/*
 * Provider that builds a new EventUploader on each get call from seven injected providers. It
 * passes context, lookup, event storage, upload scheduler, executor, synchronization lock and time
 * provider, in that order, as constructor arguments. Each call asks every provider again, so
 * whether dependencies are shared between uploaders depends on those providers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ClientFactory implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<Lookup> lookupProvider;

    public final Provider<EventStorage> storeProvider;

    public final Provider<UploadScheduler> schedulerProvider;

    public final Provider<Executor> executorProvider;

    public final Provider<SynchronizationLock> lockProvider;

    public final Provider<TimeProvider> timeProvider;

    public ClientFactory(final Provider<Context> contextProvider, final Provider<Lookup> lookupProvider, final Provider<EventStorage> storeProvider, final Provider<UploadScheduler> schedulerProvider, final Provider<Executor> executorProvider, final Provider<SynchronizationLock> lockProvider, final Provider<TimeProvider> timeProvider) {
        this.contextProvider = contextProvider;
        this.lookupProvider = lookupProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.lockProvider = lockProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Implementing the raw Provider type makes get return Object, so callers cast the result to
     * EventUploader.
     */
    @Override
    public Object get() {
        return new EventUploader(this.contextProvider.get(), this.lookupProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.lockProvider.get(), this.timeProvider.get());
    }
}
