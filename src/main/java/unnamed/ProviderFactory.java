/*
 * Provider that builds a new StorageBundle on each get call, passing it a Context and two
 * TimeProvider values taken from the three injected providers in constructor order.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<TimeProvider> keyProvider;
    public final Provider<TimeProvider> clockProvider;

    @Override
    public Object get() {
        return new StorageBundle(this.contextProvider.get(), this.keyProvider.get(), this.clockProvider.get());
    }

    public ProviderFactory(Provider<Context> provider, Provider<TimeProvider> provider2, Provider<TimeProvider> provider3) {
        this.contextProvider = provider;
        this.keyProvider = provider2;
        this.clockProvider = provider3;
    }
}
