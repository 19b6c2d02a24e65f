/*
 * Works as a provider of scheduler instances. It keeps the five dependency providers themselves
 * rather than their values, so nothing is resolved at construction and each get() sees whatever
 * those providers return at that moment. Because the class implements the raw Provider type, get()
 * returns Object and callers cast the result.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Builds a new DefaultScheduler on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class BackgroundServiceFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SynchronizationGuard> guardProvider;

    public BackgroundServiceFactory(Provider<Executor> executorProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> workSchedulerProvider, Provider<EventStore> eventStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the DefaultScheduler constructor order: executor, backend registry,
        // work scheduler, event store, synchronization guard.
        return new DefaultScheduler(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
    }
}
